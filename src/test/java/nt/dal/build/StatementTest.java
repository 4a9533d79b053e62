/*
 * Checks the text produced by Statement.pars() chains. Parts are separated by single spaces, and
 * an empty chain gives an empty string.
 */
package nt.dal.build;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

/**
 * The parts that Statement.pars() builds, checked on their text.
 */
class StatementTest {

    @Test
    void buildsLiteralsAndVariableParts() {
        Statement nested = Statement.pars().literal("n");
        Statement statement = Statement.pars()
                .literal(1).literal(2.5).literal(true).literal('c').literal(Long.valueOf(9))
                .literal("s").literal(new double[] {1, 2}).literal(Arrays.asList("a", 2))
                .varValue("v").varRef("r").refValue("p").invert("f")
                .varValue(nested).varRef(nested).refValue(nested).invert(nested);
        // $, &, * and ! prefix a quoted name. A nested Statement gives the prefix followed by its
        // own text. Double array elements print as 1.0 and 2.0, and list elements are quoted.
        assertEquals("1 2.5 true c 9 \"s\" [1.0 2.0] [\"a\" \"2\"] $\"v\" &\"r\" *\"p\" !\"f\" "
                + "$\"n\" &\"n\" *\"n\" !\"n\"", statement.toString());
        assertEquals("", Statement.pars().toString());
    }

    @Test
    void blockLiteralsSpanLinesWithUnindentedClose() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("k", 1);
        DALDataBlockBuilder block = new DALDataBlockBuilder();
        block.assign("x", 2);
        // Map, block and literalAsBlock literals span lines, with contents indented four spaces
        // and the closing brace unindented. Trailing empty lines of "a\n\n" are dropped, leaving
        // the single line a.
        assertEquals("{\n    \"k\" = \"1\"\n} {\n    \"x\" = 2\n} {\n    a\n}",
                Statement.pars().literal(map).literal(block).literalAsBlock("a\n\n").toString());
    }
}
