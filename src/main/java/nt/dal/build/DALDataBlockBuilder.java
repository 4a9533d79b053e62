package nt.dal.build;

import java.util.LinkedList;

/**
 * A class used to write DAL dict structured data
 * 
 */
public final class DALDataBlockBuilder extends DALBlockBuilder {

    /**
     * Holds the block's lines in insertion order; read directly by DALBlockBuilder and Statement
     * when this block is nested.
     */
    final LinkedList<String> code = new LinkedList<>();

    @Override
    final void insertLine(String line) {
        // Lines are kept in memory rather than written, so this builder only makes sense when
        // nested into another block.
        code.add(line);
    }
}
