/*
 * Caches ZoneId instances by id in one synchronized map shared by all callers.
 */
package com.dornelix.general.core.iapi.value;

import java.time.ZoneId;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class ZoneCache {
	private static Map<String, ZoneId> map = Collections.synchronizedMap(new HashMap<>());

	private ZoneCache() {
	}

	public static ZoneId zoneIdOf(String id) {
		return map.computeIfAbsent(id, ZoneId::of);
	}
	
	public static ZoneId zoneIdFromTimeZone(TimeZone timeZone) {
		ZoneId zid = timeZone.toZoneId();
		// Keys by the zone's own id, so a TimeZone and a matching string id share one entry.
		return map.computeIfAbsent(zid.getId(), id -> zid);
	}
}
