/*
 * Checks that JsonParser.parseIatResult joins the w of the first cw candidate of each ws entry, in
 * order.
 */
package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void joinsTheFirstCandidateOfEveryWord() {
        // The first word has two candidates; only the first one, 总价, may reach the result,
        // punctuation included.
        String json = "{\"sn\":1,\"ls\":true,\"ws\":[{\"bg\":0,\"cw\":[{\"w\":\"总价\",\"sc\":0},{\"w\":\"宗价\",\"sc\":0}]},"
                + "{\"bg\":0,\"cw\":[{\"w\":\"信息\",\"sc\":0}]},{\"bg\":0,\"cw\":[{\"w\":\"。\",\"sc\":0}]}]}";
        assertEquals("总价信息。", JsonParser.parseIatResult(json));
    }
}
