package me.renrivik.inventorykeeper.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

// Stand-in for the keeper plugin's text helper: each "&#rrggbb" becomes that hex colour.
public class StringUtil {
    private static final Pattern HEX = Pattern.compile("&(#[0-9a-fA-F]{6})");

    public static String transform(String text) {
        Matcher matcher = HEX.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(result, ChatColor.of(matcher.group(1)).toString());
        }
        return matcher.appendTail(result).toString();
    }
}
