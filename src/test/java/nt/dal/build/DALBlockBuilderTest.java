/*
 * Checks DALBaseBlockBuilder and DALDataBlockBuilder by comparing the exact text they write to a
 * StringWriter or a temporary file. Each statement ends with a newline. Nested blocks open with a
 * brace, indent their lines four spaces per depth and close at the parent's indent. Most tests go
 * through write, which closes the builder before reading its output.
 */
package nt.dal.build;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The jobs of DALBaseBlockBuilder and DALDataBlockBuilder, checked on the exact text written.
 */
class DALBlockBuilderTest {

    /**
     * JUnit supplies a fresh temporary directory, so the file written in writesToFileOnClose does
     * not outlive the test.
     */
    @TempDir
    File dir;

    /**
     * Runs the job on a builder over a StringWriter and returns what reached it on close.
     */
    private static String write(Consumer<DALBaseBlockBuilder> job) throws IOException {
        StringWriter out = new StringWriter();
        // Try-with-resources closes the builder even if the job throws, and the text is read only
        // after that close.
        try(DALBaseBlockBuilder builder = new DALBaseBlockBuilder(out)) {
            job.accept(builder);
        }
        return out.toString();
    }

    @Test
    void writesToFileOnClose() throws IOException {
        File file = new File(dir, "out.dal");
        DALBaseBlockBuilder builder = new DALBaseBlockBuilder(file);
        builder.assign("a", 1);
        builder.assign("b", "x");
        builder.close();
        // The file is read back with the platform default charset, and the expected text is plain
        // ASCII.
        assertEquals("\"a\" = 1\n\"b\" = \"x\"\n",
                new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset()));
    }

    @Test
    void assignsSingleValues() throws IOException {
        // A char is written bare while a String is quoted, so 'x' gives x but "text" gives "text".
        // The boxed Integer prints like a primitive.
        assertEquals("\"b\" = 7\n\"d\" = 1.5\n\"t\" = true\n\"c\" = x\n\"w\" = 42\n\"s\" = \"text\"\n",
                write(b -> {
                    b.assign("b", (byte) 7);
                    b.assign("d", 1.5);
                    b.assign("t", true);
                    b.assign("c", 'x');
                    b.assign("w", Integer.valueOf(42));
                    b.assign("s", "text");
                }));
    }

    @Test
    void assignsLists() throws IOException {
        // Quoting depends on the element type: int and Character arrays are unquoted and String
        // arrays are quoted. Object arrays and lists quote every element, so 1 becomes "1".
        assertEquals("\"i\" = [1 2 3]\n\"c\" = [a b]\n\"s\" = [\"a\" \"b\"]\n\"o\" = [\"1\" \"x\"]\n"
                + "\"l\" = [\"1\" \"x\"]\n",
                write(b -> {
                    b.assign("i", new int[] {1, 2, 3});
                    b.assign("c", new Character[] {'a', 'b'});
                    b.assign("s", new String[] {"a", "b"});
                    b.assign("o", new Object[] {1, "x"});
                    b.assign("l", Arrays.asList(1, "x"));
                }));
    }

    @Test
    void assignsMapAsBlock() throws IOException {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put("b", "two");
        // Map values are written as quoted strings, so 1 becomes "1". An empty map still gives an
        // opening brace and a closing brace on separate lines.
        assertEquals("\"m\" = {\n    \"a\" = \"1\"\n    \"b\" = \"two\"\n}\n\"e\" = {\n}\n",
                write(b -> {
                    b.assign("m", map);
                    b.assign("e", new LinkedHashMap<>());
                }));
    }

    @Test
    void nestsBlocks() throws IOException {
        DALDataBlockBuilder inner = new DALDataBlockBuilder();
        inner.assign("x", 1);
        // assignAsBlock writes the raw text unquoted, one indented line per line of input, so "a
        // b\nc" gives the lines a b and c.
        assertEquals("\"in\" = {\n    \"x\" = 1\n}\n\"raw\" = {\n    a b\n    c\n}\n",
                write(b -> {
                    b.assign("in", inner);
                    b.assignAsBlock("raw", "a b\nc");
                }));
    }

    @Test
    void writesRoutineCall() throws IOException {
        assertEquals("print 1 \"a\"\n",
                write(b -> b.routine("print", Statement.pars().literal(1).literal("a"))));
    }

    @Test
    void writesOperatorStatement() throws IOException {
        assertEquals("&\"x\" = 5\n",
                write(b -> b.operator(Statement.pars().varRef("x"), "=", Statement.pars().literal(5))));
    }

    @Test
    void emptyListsGiveBracketsInAssignAndLiteral() throws IOException {
        assertEquals("\"i\" = []\n\"s\" = []\n\"l\" = []\n",
                write(b -> {
                    b.assign("i", new int[0]);
                    b.assign("s", new String[0]);
                    b.assign("l", new ArrayList<>());
                }));
        // literal gives [] for an empty array or list, and parts are joined by single spaces.
        assertEquals("[] [] []",
                Statement.pars().literal(new int[0]).literal(new String[0]).literal(new ArrayList<>())
                        .toString());
    }

    @Test
    void nullWrapperPrintsNullInAssignButThrowsInLiteral() throws IOException {
        // assign writes null for a null wrapper, while literal throws NullPointerException for the
        // same value.
        assertEquals("\"n\" = null\n", write(b -> b.assign("n", (Integer) null)));
        assertThrows(NullPointerException.class, () -> Statement.pars().literal((Integer) null));
    }

    @Test
    void nestedBlockIsCopiedWhenAssignedAndIndentedPerDepth() throws IOException {
        DALDataBlockBuilder deepest = new DALDataBlockBuilder();
        deepest.assign("z", 3);
        DALDataBlockBuilder middle = new DALDataBlockBuilder();
        middle.assign("deep", deepest);
        // "late" is added after middle already holds deepest, yet it is missing from the output,
        // so the block is copied when it is assigned. The second level is indented eight spaces.
        deepest.assign("late", 4);
        assertEquals("\"top\" = {\n    \"deep\" = {\n        \"z\" = 3\n    }\n}\n",
                write(b -> b.assign("top", middle)));
    }

    @Test
    void assignAsBlockDropsTrailingEmptyLines() throws IOException {
        // In "a\n\nb\n\n\n" the inner empty line stays as an indented blank line, while the three
        // trailing newlines are dropped.
        assertEquals("\"raw\" = {\n    a\n    \n    b\n}\n",
                write(b -> b.assignAsBlock("raw", "a\n\nb\n\n\n")));
    }

    @Test
    void nothingReachesOutputBeforeFlush() throws IOException {
        StringWriter out = new StringWriter();
        // The BufferedWriter holds what the builder writes, so out stays empty until flush pushes
        // the text through.
        DALBaseBlockBuilder builder = new DALBaseBlockBuilder(new BufferedWriter(out));
        builder.assign("a", 1);
        assertEquals("", out.toString());
        builder.flush();
        assertEquals("\"a\" = 1\n", out.toString());
    }
}
