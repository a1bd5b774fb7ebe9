/*
 * Checks GameRuleReader and BingoRuleCheckerImpl against rule files written into a fresh temporary
 * folder for each test. setUp writes four JSON rules under cert_configs and roots the reader at
 * the folder, so a rule name maps to cert_configs/<name>.conf. The shared game's bounds of 50 and
 * 90 sit exactly on the exact rule. They fall below high's min and above low's max, and reversed
 * has its min above its max.
 */
package com.velritra.bingo.rule;

import com.velritra.bingo.rtp.model.Part;
import com.velritra.bingo.rule.model.Game;
import com.velritra.bingo.rule.model.GameRule;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class BingoRuleCheckerImplTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GameRuleReader reader;
    private BingoRuleCheckerImpl checker;

    // per call: 40 from the player percent plus 10, 50 or 30 from the table, so min 50 and max 90
    private final Game game = new Game(Arrays.asList(part("V", 40, null), part("V", null, "10;50;30")), 3);

    @Before
    public void setUp() throws Exception {
        File configs = folder.newFolder("cert_configs");
        // The line break inside the JSON shows that whitespace between fields is read without
        // trouble.
        writeRule(configs, "exact", "{\"minPercentRTP\": 50,\n \"maxPercentRTP\": 90}");
        writeRule(configs, "high", "{\"minPercentRTP\": 60, \"maxPercentRTP\": 95}");
        writeRule(configs, "low", "{\"minPercentRTP\": 40, \"maxPercentRTP\": 85}");
        writeRule(configs, "reversed", "{\"minPercentRTP\": 90, \"maxPercentRTP\": 80}");
        // The root is passed, not cert_configs, because the reader adds cert_configs itself.
        reader = new GameRuleReader(folder.getRoot().getPath());
        checker = new BingoRuleCheckerImpl(reader);
    }

    @Test
    public void readsRuleByName() throws Exception {
        GameRule rule = reader.getRuleByName("exact");
        assertEquals(50, rule.getMinPercentRTP());
        assertEquals(90, rule.getMaxnPercentRTP());

        String path = folder.getRoot().getPath() + File.separator + "cert_configs" + File.separator + "none.conf";
        Exception missing = assertThrows(Exception.class, () -> reader.getRuleByName("none"));
        // The message names the exception kind and the full path that was tried.
        assertEquals("FileNotFoundException in file " + path, missing.getMessage());
    }

    @Test
    public void gamePassesARuleWhoseBoundsItMeets() throws Exception {
        assertTrue(checker.checkGameForRule(game, "exact"));
        // A passing game gets an empty diagnostic string.
        assertEquals("", checker.getDiagnosticMessage(game, "exact"));
    }

    @Test
    public void failedChecksSayWhy() throws Exception {
        assertFalse(checker.checkGameForRule(game, "high"));
        assertEquals("Min value for the game is less then rule's min value: 50 < 60", checker.getDiagnosticMessage(game, "high"));
        assertFalse(checker.checkGameForRule(game, "low"));
        assertEquals("Max value for the game is greater then rule's max value: 90 > 85", checker.getDiagnosticMessage(game, "low"));
        assertFalse(checker.checkGameForRule(game, "reversed"));
        // The game's bounds also fall outside 90..80, yet the diagnostic reports only the rule's
        // own inconsistency.
        assertEquals("error in rule: min > max (90 > 80)", checker.getDiagnosticMessage(game, "reversed"));

        Game fixed = new Game(Arrays.asList(part("V", 40, null), part("F", null, "10;50;30")), 3);
        assertFalse(checker.checkGameForRule(fixed, "exact"));
        // Part numbers in the message count from 1 in list order, and a part that is not V makes
        // the check return false rather than throw.
        assertEquals("error in parts: part #2 is not Variable (V). Current part type is: F", checker.getDiagnosticMessage(fixed, "exact"));
    }

    @Test
    public void minAndMaxPossibleRTPSumThePartsOverAllCalls() throws Exception {
        assertEquals(50, checker.getMinPossibleRTPForGame(game));
        assertEquals(90, checker.getMaxPossibleRTPForGame(game));

        Game fixed = new Game(Arrays.asList(part("F", 40, null)), 3);
        // getMaxPossibleRTPForGame throws for a part that is not V, whereas checkGameForRule only
        // returns false.
        assertThrows(PartIsNotVariableException.class, () -> checker.getMaxPossibleRTPForGame(fixed));
    }

    /**
     * Builds a bare Part with only the type, the player percent and the prize table set, the three
     * fields these tests use.
     */
    private static Part part(String type, Integer playerPercent, String prizeTable) {
        Part part = new Part();
        part.setBingoPrizeTypeID(type);
        part.setPlayerPercent(playerPercent);
        part.setPrizeTable(prizeTable);
        return part;
    }

    private static void writeRule(File configs, String name, String json) throws Exception {
        // Each rule is stored as UTF-8 bytes in name.conf, the form getRuleByName reads back.
        Files.write(new File(configs, name + ".conf").toPath(), json.getBytes("UTF-8"));
    }
}
