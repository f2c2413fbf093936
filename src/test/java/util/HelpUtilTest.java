/*
 * Pins HelpUtil.WordConvert: a single Chinese numeral after 第, with or without 项, becomes digits,
 * while digits and other text pass through unchanged.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpUtilTest {

    @Test
    public void wordConvertTurnsSpokenOrdinalsIntoDigits() {
        assertEquals("第2项", HelpUtil.WordConvert("第二项"));
        assertEquals("第2项", HelpUtil.WordConvert("第两项"));
        assertEquals("第10项", HelpUtil.WordConvert("第十项"));
        assertEquals("第7", HelpUtil.WordConvert("第七"));
        assertEquals("第3", HelpUtil.WordConvert("第3"));
        assertEquals("第3项", HelpUtil.WordConvert("第3项"));
        // A numeral the converter does not know becomes -1, and a two-numeral ordinal such as
        // eleven is left untouched.
        assertEquals("第-1项", HelpUtil.WordConvert("第百项"));
        assertEquals("第十一项", HelpUtil.WordConvert("第十一项"));
        assertEquals("总价信息", HelpUtil.WordConvert("总价信息"));
    }
}
