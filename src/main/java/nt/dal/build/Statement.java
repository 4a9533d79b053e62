/*
 * Collects the parts of one DAL statement in order, each already rendered to text, and joins them
 * with single spaces when converted to a string. Instances come only from pars(). Each literal,
 * varValue, varRef, refValue and invert method appends one part and returns the same object, so
 * calls can be chained. Rendering follows the block builders: strings and the elements of Object,
 * String and List collections are quoted, arrays become bracketed space-separated lists, and maps
 * and data blocks become brace-delimited text with embedded newlines. A nested statement is
 * rendered through toString at the moment it is added, so later additions to it are not reflected.
 */
package nt.dal.build;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A class used in writing DAL statements
 * 
 */
public final class Statement {

    /**
     * Rendered parts in insertion order. Only toString reads them, joining them with single
     * spaces.
     */
    private final LinkedList<String> pars = new LinkedList<>();

    /**
     * Private, so that every instance is created through pars().
     */
    private Statement() {
    }
    
    public static final Statement pars() {
        return new Statement();
    }

    public final Statement literal(byte value) {
        pars.add(String.valueOf(value));
        return this;
    }

    public final Statement literal(short value) {
        pars.add(String.valueOf(value));
        return this;
    }

    public final Statement literal(int value) {
        pars.add(String.valueOf(value));
        return this;
    }

    public final Statement literal(long value) {
        pars.add(String.valueOf(value));
        return this;
    }

    public final Statement literal(float value) {
        pars.add(String.valueOf(value));
        return this;
    }

    public final Statement literal(double value) {
        pars.add(String.valueOf(value));
        return this;
    }

    public final Statement literal(boolean value) {
        pars.add(String.valueOf(value));
        return this;
    }

    public final Statement literal(char value) {
        pars.add(String.valueOf(value));
        return this;
    }

    /**
     * Unlike the assign overloads, boxed literals call toString directly. A null Byte, Integer or
     * other boxed value therefore throws NullPointerException instead of printing null.
     */
    public final Statement literal(Byte value) {
        pars.add(value.toString());
        return this;
    }

    public final Statement literal(Short value) {
        pars.add(value.toString());
        return this;
    }

    public final Statement literal(Integer value) {
        pars.add(value.toString());
        return this;
    }

    public final Statement literal(Long value) {
        pars.add(value.toString());
        return this;
    }

    public final Statement literal(Float value) {
        pars.add(value.toString());
        return this;
    }

    public final Statement literal(Double value) {
        pars.add(value.toString());
        return this;
    }

    public final Statement literal(Boolean value) {
        pars.add(value.toString());
        return this;
    }

    public final Statement literal(Character value) {
        pars.add(value.toString());
        return this;
    }

    /**
     * A null String becomes "null" in quotes, because concatenation renders null as text.
     */
    public final Statement literal(String value) {
        pars.add('"' + value + '"');
        return this;
    }

    /**
     * Quotes the object's text. This overload is also chosen when the static type is Object, so a
     * number passed as Object comes out as "5" rather than 5.
     */
    public final Statement literal(Object value) {
        pars.add("\"" + value + '"');
        return this;
    }

    /**
     * The brackets are always written, and the trailing space is removed only if at least one
     * element was appended. An empty array gives [] and {1, 2} gives [1 2]. This yields the same
     * text as the early return in the assign overloads.
     */
    public final Statement literal(byte[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (byte value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(short[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (short value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(int[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (int value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(long[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (long value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(float[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (float value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(double[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (double value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(boolean[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (boolean value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    /**
     * Characters are unquoted, so {'a', 'b'} gives [a b].
     */
    public final Statement literal(char[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (char value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    /**
     * Elements go through StringBuilder.append(Object), so null elements print as null instead of
     * throwing, unlike the single boxed literals.
     */
    public final Statement literal(Byte[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (Byte value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(Short[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (Short value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(Integer[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (Integer value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(Long[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (Long value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(Float[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (Float value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(Double[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (Double value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(Boolean[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (Boolean value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    public final Statement literal(Character[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (Character value : array) {
            sb.append(value).append(' ');
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    /**
     * Each element is quoted, so {"a", null} gives ["a" "null"].
     */
    public final Statement literal(String[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (String value : array) {
            sb.append('"').append(value).append("\" ");
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    /**
     * Every element is quoted regardless of its runtime type, because overloads are picked by the
     * static array type.
     */
    public final Statement literal(Object[] array) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (Object value : array) {
            sb.append('"').append(value).append("\" ");
        }
        if (array.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    /**
     * Uses isEmpty to decide whether a trailing space exists to remove. An empty list gives [].
     */
    public final Statement literal(List<?> list) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("[");
        for (Object value : list) {
            sb.append('"').append(value).append("\" ");
        }
        if (!list.isEmpty()) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        pars.add(sb.toString());
        return this;
    }

    /**
     * Produces a single part spanning several lines. A newline follows the opening brace and each
     * entry, so {k=v} gives {, then "k" = "v" indented by four spaces, then }. The embedded
     * newlines stay inside this one part when it is later written by routine or operator.
     */
    public final Statement literal(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("{\n");
        for (Map.Entry<?, ?> e : map.entrySet()) {
            sb.append("    \"").append(e.getKey()).append("\" = \"").append(e.getValue()).append("\"\n");
        }
        sb.append("}");
        pars.add(sb.toString());
        return this;
    }

    /**
     * Copies the block's collected lines, each indented by four spaces and ended with a newline,
     * before the closing brace. The block itself is left unchanged.
     */
    public final Statement literal(DALDataBlockBuilder block) {
        StringBuilder sb = new StringBuilder(32);
        sb.append("{\n");
        for (String line : block.code) {
            sb.append("    ").append(line).append("\n");
        }
        sb.append("}");
        pars.add(sb.toString());
        return this;
    }

    /**
     * Splits exactly as assignAsBlock does: a trailing newline adds no empty line, and an empty
     * string gives one indented empty line.
     */
    public final Statement literalAsBlock(String data) {
        String[] splitData = data.split("\n");
        StringBuilder sb = new StringBuilder(32);
        sb.append("{\n");
        for (String line : splitData) {
            sb.append("    ").append(line).append("\n");
        }
        sb.append("}");
        pars.add(sb.toString());
        return this;
    }

    /**
     * Prefixes the quoted name with $, so x gives $"x".
     */
    public final Statement varValue(String varname) {
        pars.add("$\"" + varname + '"');
        return this;
    }

    /**
     * The statement is rendered now and prefixed without added quotes, so
     * varValue(pars().varRef("x")) gives $&"x". A multi-part statement yields its parts
     * space-joined after the $.
     */
    public final Statement varValue(Statement statement) {
        pars.add("$" + statement);
        return this;
    }

    /**
     * Same form with an & prefix, so x gives &"x".
     */
    public final Statement varRef(String varname) {
        pars.add("&\"" + varname + '"');
        return this;
    }

    public final Statement varRef(Statement statement) {
        pars.add("&" + statement);
        return this;
    }

    /**
     * Same form with a * prefix, so r gives *"r".
     */
    public final Statement refValue(String refname) {
        pars.add("*\"" + refname + '"');
        return this;
    }

    public final Statement refValue(Statement statement) {
        pars.add("*" + statement);
        return this;
    }

    /**
     * Same form with a ! prefix, so x gives !"x".
     */
    public final Statement invert(String varname) {
        pars.add("!\"" + varname + '"');
        return this;
    }

    public final Statement invert(Statement statement) {
        pars.add("!" + statement);
        return this;
    }

    @Override
    public final String toString() {
        // Appends each part followed by a space, then drops the last space. A statement with no
        // parts skips the removal and renders as the empty string.
        StringBuilder sb = new StringBuilder();
        for (String par : pars) {
            sb.append(par).append(' ');
        }
        if(sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
