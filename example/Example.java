/*
 * Builds a short DAL text and writes it to standard output. It sets top-level assignments for a
 * string, a number, a boolean, an int array, an ordered map and a nested data block. It then adds
 * a routine call and an operator statement, and flushes at the end.
 */
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import nt.dal.build.DALBaseBlockBuilder;
import nt.dal.build.DALDataBlockBuilder;
import nt.dal.build.Statement;

/**
 * Writes a little DAL to System.out. Run after the build:
 * java -cp target/classes example/Example.java
 */
public class Example {

    public static void main(String[] args) throws IOException {
        DALBaseBlockBuilder out = new DALBaseBlockBuilder(System.out);
        out.assign("name", "example");
        out.assign("count", 3);
        out.assign("enabled", true);
        out.assign("sizes", new int[] {1, 2, 3});

        // LinkedHashMap keeps insertion order, so fg is written before bg.
        Map<String, String> colors = new LinkedHashMap<>();
        colors.put("fg", "black");
        colors.put("bg", "white");
        out.assign("colors", colors);

        DALDataBlockBuilder window = new DALDataBlockBuilder();
        window.assign("width", 640);
        window.assign("title", "main");
        out.assign("window", window);

        out.routine("print", Statement.pars().literal(1).literal("a").varValue("count"));
        out.operator(Statement.pars().varRef("x"), "=", Statement.pars().literal(5));
        // The builder is flushed but never closed, so the written text reaches System.out while
        // the stream itself stays open.
        out.flush();
    }
}
