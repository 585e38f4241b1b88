/*
 * Search engine families; each icon name is the lowercased name plus .png, so YANDEX gives
 * yandex.png.
 */
package com.calnobex.commons.searchengine.api;

import java.util.Locale;

public enum MajorSearchEngineType {
	GOOGLE, BING, YAHOO, YANDEX, BAIDU, OTHER;

	public String getIconFileName() {
		return name().toLowerCase(Locale.ENGLISH) + ".png";
	}
}
