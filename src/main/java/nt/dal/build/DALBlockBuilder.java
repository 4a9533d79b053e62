/*
 * Formats key-value assignments, routine calls and operator expressions as DAL text and passes
 * each finished line to insertLine. Subclasses implement insertLine either by writing to a stream
 * or by collecting the lines in memory. Scalars render as "key" = value. Strings, and every
 * element of String, Object and List collections, are wrapped in double quotes. Arrays of
 * primitives or boxed values become space-separated lists in brackets. Maps, nested data blocks
 * and raw text take several lines: an opening brace line, one line per entry indented by four
 * spaces, and a closing brace line. Keys and values are inserted as given, with no escaping of
 * quotes or newlines.
 */
package nt.dal.build;

import java.util.List;
import java.util.Map;

/**
 * A helper class for DALDataBlockBuilder and DALBaseBlockBuilder
 * 
 */
abstract class DALBlockBuilder {
    
    /**
     * Receives one complete line with no trailing newline. Every assign, routine and operator call
     * invokes it one or more times, in output order.
     */
    abstract void insertLine(String line);

    /**
     * Builds one line by string concatenation, so key count with value 5 gives "count" = 5. The
     * shorter integer types print exactly as int does.
     */
    public final void assign(String key, byte value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, short value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, int value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, long value) {
        insertLine('"' + key + "\" = " + value);
    }

    /**
     * Floats and doubles use Java's decimal rendering, so 1.5f prints as 1.5 and large values can
     * appear in exponent form, such as 1.0E10.
     */
    public final void assign(String key, float value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, double value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, boolean value) {
        insertLine('"' + key + "\" = " + value);
    }

    /**
     * A char is written bare and unquoted, so key k with 'x' gives "k" = x.
     */
    public final void assign(String key, char value) {
        insertLine('"' + key + "\" = " + value);
    }

    /**
     * Boxed values go through concatenation, so a null argument prints as the word null instead of
     * throwing.
     */
    public final void assign(String key, Byte value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, Short value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, Integer value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, Long value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, Float value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, Double value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, Boolean value) {
        insertLine('"' + key + "\" = " + value);
    }

    public final void assign(String key, Character value) {
        insertLine('"' + key + "\" = " + value);
    }

    /**
     * The value is quoted, so name and abc give "name" = "abc". A null value becomes "null" inside
     * quotes.
     */
    public final void assign(String key, String value) {
        insertLine('"' + key + "\" = \"" + value + '"');
    }

    /**
     * An empty array returns early with "k" = []. The early return matters: without it, the
     * deleteCharAt below would remove the opening bracket. Otherwise each element is followed by a
     * space, so {1, 2, 3} gives "k" = [1 2 3]. A null array throws NullPointerException at the
     * length check.
     */
    public final void assign(String key, byte[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(byte value: array) {
            sb.append(value).append(' ');
        }
        // Removes the space after the last element. It relies on the empty case having already
        // returned.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, short[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(short value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, int[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(int value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, long[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(long value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, float[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(float value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, double[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(double value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, boolean[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(boolean value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    /**
     * Characters appear unquoted, so {'a', 'b'} gives "k" = [a b].
     */
    public final void assign(String key, char[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(char value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    /**
     * Elements are appended as objects, so a null element shows up as null inside the brackets.
     */
    public final void assign(String key, Byte[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(Byte value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, Short[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(Short value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, Integer[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(Integer value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, Long[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(Long value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, Float[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(Float value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, Double[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(Double value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, Boolean[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(Boolean value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    public final void assign(String key, Character[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(Character value: array) {
            sb.append(value).append(' ');
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    /**
     * Each element is quoted, so {"a", "b"} gives "k" = ["a" "b"]. The removed character is the
     * space after the final closing quote.
     */
    public final void assign(String key, String[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(String value: array) {
            sb.append('"').append(value).append("\" ");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    /**
     * Overloads are chosen by static type. An Integer[] argument goes to the Integer[] form and
     * prints bare numbers. The same array typed as Object[] lands here, where every element is
     * quoted, so it gives ["1" "2"].
     */
    public final void assign(String key, Object[] array) {
        if(array.length <= 0) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(Object value: array) {
            sb.append('"').append(value).append("\" ");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    /**
     * The emptiness test is isEmpty rather than a length check. Every element is quoted, whatever
     * its type, in list iteration order.
     */
    public final void assign(String key, List<?> list) {
        if(list.isEmpty()) {
            insertLine('"' + key + "\" = []");
            return;
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('"').append(key).append("\" = [");
        for(Object value: list) {
            sb.append('"').append(value).append("\" ");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        insertLine(sb.toString());
    }

    /**
     * Writes a multi-line block. Map {a=1} under key m gives three lines: "m" = {, then "a" = "1"
     * indented by four spaces, then }. Keys and values are both quoted, and entry order follows
     * the map's own iteration. An empty map yields just the two brace lines.
     */
    public final void assign(String key, Map<?, ?> map) {
        insertLine('"' + key + "\" = {");
        for(Map.Entry<?, ?> e: map.entrySet()) {
            insertLine("    \"" + e.getKey() + "\" = \"" + e.getValue() + '"');
        }
        insertLine("}");
    }

    /**
     * Copies the lines already collected in the data block, each indented by four spaces, between
     * brace lines. Each level of nesting therefore adds one more indent. The block is only read,
     * so it can be assigned again.
     */
    public final void assign(String key, DALDataBlockBuilder block) {
        insertLine('"' + key + "\" = {");
        for(String line: block.code) {
            insertLine("    " + line);
        }
        insertLine("}");
    }

    public final void assignAsBlock(String key, String data ) {
        // Each newline-separated piece becomes one indented line, so "a\nb" gives two inner lines.
        // String.split drops trailing empty strings, so a final newline adds no blank line. An
        // empty data string still yields one indented empty line.
        String[] splitData = data.split("\n");
        insertLine('"' + key + "\" = {");
        for(String line: splitData) {
            insertLine("    " + line);
        }
        insertLine("}");
    }

    /**
     * Writes the routine name, a space, then the statement's space-joined parts. An empty
     * statement leaves just the name followed by a trailing space.
     */
    public final void routine(String routine, Statement pars) {
        insertLine(routine + ' ' + pars);
    }
    
    /**
     * Puts the operator between the two rendered statements with single spaces. For example,
     * pars().varValue("x"), + and pars().literal(1) give $"x" + 1.
     */
    public final void operator(Statement prefixPars, String operator, Statement sufixPars) {
        insertLine(prefixPars + " " + operator + " " + sufixPars);
    }
   
}
