package app.sdk;

import com.alibaba.fastjson.parser.DefaultJSONParser;

/**
 * fastjson's parser, whose public lexer gives the current token: 8 is null and 16 a comma.
 */
public class JsonParser extends DefaultJSONParser {
    public JsonParser(String input) {
        super(input);
    }
}
