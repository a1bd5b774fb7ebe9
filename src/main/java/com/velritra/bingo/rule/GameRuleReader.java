/*
 * Loads a GameRule by name from the JSON file base/cert_configs/name.conf and maps it with Gson.
 * Each lookup reads the file again, and no rule is cached between checks.
 */
package com.velritra.bingo.rule;

import com.google.gson.Gson;
import com.velritra.bingo.rule.model.GameRule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class GameRuleReader {
    private String baseCertificationConfigPath;

    public GameRuleReader(String baseCertificationConfigPath) {
        this.baseCertificationConfigPath = baseCertificationConfigPath;
    }

    /**
     * read rule config from json as string
     *
     * @param fileName - rule file name in the cert_configs dir, without the .conf extension
     * @return json string
     */
    private String readJsonFile(String fileName) throws Exception {
        String json = "";
        String fullFileName = this.baseCertificationConfigPath+ File.separator+"cert_configs"+ File.separator +fileName+".conf";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(fullFileName));
            String line;
            // Lines are joined without separators, so line breaks inside JSON string values are
            // lost; whitespace between tokens does not matter.
            while((line = reader.readLine()) != null) {
                json += line;
            }
            reader.close();
            return json;
        } catch (FileNotFoundException e) {
            // Both failures are rethrown as plain Exception with the full path, and
            // checkGameForRule passes them on to its caller.
            throw new Exception("FileNotFoundException in file "+fullFileName);
        } catch (IOException e) {
            throw new Exception("IOException on file "+fullFileName+": "+e.getMessage());
        }
    }

    public GameRule getRuleByName(String ruleName) throws Exception {
        Gson gson = new Gson();
        String json = readJsonFile(ruleName);
        // Gson fills fields by name, so the JSON keys must be minPercentRTP and maxPercentRTP.
        return gson.fromJson(json,GameRule.class);
    }
}
