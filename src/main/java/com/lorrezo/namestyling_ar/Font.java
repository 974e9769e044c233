/*
 * Holds a font's asset path and name, though only the path has a getter.
 */
package com.lorrezo.namestyling_ar;

/** One entry of data.json: the font file under assets/fonts and its name. */
public class Font {
	private String src;
	private String name;

	public Font(String src, String name) {
		this.src = src;
		this.name = name;
	}

	public String getSrc() {
		return src;
	}
}
