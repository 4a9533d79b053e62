/*
 * Sends each DAL line built by the inherited assign, routine and operator methods to a buffered
 * character stream, writing one newline-terminated line per call. Byte streams and files are
 * wrapped with the platform default charset. Text can stay in the buffer until flush or close is
 * called, and close also closes the wrapped stream.
 */
package nt.dal.build;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;

/**
 * A class used to write DAL operations to an output.
 */
public final class DALBaseBlockBuilder extends DALBlockBuilder implements Closeable {
    
    private final BufferedWriter output;
    
    public DALBaseBlockBuilder(OutputStream out) {
        if(out == null) {
            throw new NullPointerException();
        }
        output = new BufferedWriter(new OutputStreamWriter(out));
    }

    public DALBaseBlockBuilder(Writer out) {
        if(out == null) {
            throw new NullPointerException();
        }
        output = new BufferedWriter(out);
    }

    public DALBaseBlockBuilder(BufferedWriter out) {
        if(out == null) {
            throw new NullPointerException();
        }
        output = out;
    }
    
    public DALBaseBlockBuilder(File file) throws FileNotFoundException {
        this(new FileOutputStream(file));
    }

    @Override
    final void insertLine(String line) {
        try {
            // The base class declares insertLine without a throws clause, so a failed write
            // reaches callers of assign or routine as an UncheckedIOException.
            output.write(line + '\n');
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public final void flush() throws IOException {
        output.flush();
    }

    @Override
    public final void close() throws IOException {
        output.close();
    }
}
