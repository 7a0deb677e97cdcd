/*
 * Builds a name that is not in a given list by adding a trailing " (n)" counter or by incrementing
 * an existing one. A null list accepts the first candidate.
 */
package de.pellerio.md.utils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameGenerator {

	public static String generate(String base, List<String> existsNames) {
		if (base == null) {
			throw new NullPointerException("base == null");
		}
		
		String generatedName = base;
		
		Matcher matcher = Pattern.compile("[ ][(](\\d+)[)]$").matcher(base);
		if (matcher.find()) {
			String group = matcher.group();
			// For "Doc (3)" the group is " (3)", so counting starts at 4 and the unsuffixed base
			// is never returned.
			int start = Integer.parseInt(group.substring(2, group.length() - 1)) + 1;

			for (int i = start; i < Integer.MAX_VALUE; i++) {
				generatedName = matcher.replaceFirst(" (" + i + ")");
				
				if (existsNames == null || !existsNames.contains(generatedName)) {
					return generatedName;
				}
			}
		} else {
			// Here base itself is tried first, then "Doc (1)", "Doc (2)" and so on.
			for (int i = 1; i < Integer.MAX_VALUE; i++) {
				if (existsNames == null || !existsNames.contains(generatedName)) {
					return generatedName;
				}
				generatedName = base + " (" + i + ")";
			}
		}

		throw new AssertionError("Cannot generate name from: " + base);
	}
	
	public static String generate(String base, String[] existsNames) {
		return generate(base, Arrays.asList(existsNames));
	}
	
}
