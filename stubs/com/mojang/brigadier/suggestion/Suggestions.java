// Stand-in for brigadier's Suggestions: the list of suggested completions.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {
}
