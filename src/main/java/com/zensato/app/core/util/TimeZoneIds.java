/*
 * Maps the integer time zone ids the server sends to zone names and display labels, using each id
 * as a position in one fixed array. Every id-based lookup passes through resolveTimeZoneId, which
 * turns the device sentinel into the device zone's index and any out-of-range id into 0 (UTC), so
 * getTimezoneName and the label methods never index outside the array. idOf and the label search
 * go the other way, from a name or a label to an id, and return -1 when nothing matches. The only
 * state is the array itself, which the three alias fields share.
 */
package com.zensato.app.core.util;

import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The company time zones by the integer id the server sends (employee and location
 * "timezone_id"): the id is an index into {@link #ZONE_IDS}. Id 415 is what an employee gets when
 * the server sends no zone, and stands for the device's own zone.
 */
public final class TimeZoneIds {

    /**
     * resolveTimeZoneId tests for this value before its range check, so this id always resolves to
     * the device's default zone, including when getTimezoneLabels builds the label at this
     * position.
     */
    public static final int DEVICE_ZONE_ID = 415;

    /**
     * The position in this array is the server id. Inserting, removing or reordering an entry
     * shifts every id after it, while appending keeps the existing ids. Old and new names of the
     * same zone, such as Asia/Calcutta and Asia/Kolkata, each keep their own id. Position 0 must
     * stay UTC, because it is the fallback for unknown ids.
     */
    public static final String[] ZONE_IDS = {
            "UTC", "Africa/Abidjan", "Africa/Accra", "Africa/Addis_Ababa", "Africa/Algiers",
            "Africa/Asmara", "Africa/Asmera", "Africa/Bamako", "Africa/Bangui", "Africa/Banjul",
            "Africa/Bissau", "Africa/Blantyre", "Africa/Brazzaville", "Africa/Bujumbura",
            "Africa/Cairo", "Africa/Casablanca", "Africa/Ceuta", "Africa/Conakry", "Africa/Dakar",
            "Africa/Dar_es_Salaam", "Africa/Djibouti", "Africa/Douala", "Africa/El_Aaiun",
            "Africa/Freetown", "Africa/Gaborone", "Africa/Harare", "Africa/Johannesburg",
            "Africa/Juba", "Africa/Kampala", "Africa/Khartoum", "Africa/Kigali", "Africa/Kinshasa",
            "Africa/Lagos", "Africa/Libreville", "Africa/Lome", "Africa/Luanda",
            "Africa/Lubumbashi", "Africa/Lusaka", "Africa/Malabo", "Africa/Maputo",
            "Africa/Maseru", "Africa/Mbabane", "Africa/Mogadishu", "Africa/Monrovia",
            "Africa/Nairobi", "Africa/Ndjamena", "Africa/Niamey", "Africa/Nouakchott",
            "Africa/Ouagadougou", "Africa/Sao_Tome", "Africa/Timbuktu", "Africa/Tripoli",
            "Africa/Tunis", "Africa/Windhoek", "America/Adak", "America/Anchorage",
            "America/Anguilla", "America/Antigua", "America/Araguaina",
            "America/Argentina/Buenos_Aires", "America/Argentina/Catamarca",
            "America/Argentina/ComodRivadavia", "America/Argentina/Cordoba",
            "America/Argentina/Jujuy", "America/Argentina/La_Rioja", "America/Argentina/Mendoza",
            "America/Argentina/Rio_Gallegos", "America/Argentina/Salta",
            "America/Argentina/San_Juan", "America/Argentina/San_Luis",
            "America/Argentina/Tucuman", "America/Argentina/Ushuaia", "America/Aruba",
            "America/Asuncion", "America/Atikokan", "America/Atka", "America/Bahia",
            "America/Bahia_Banderas", "America/Barbados", "America/Belem", "America/Belize",
            "America/Boa_Vista", "America/Bogota", "America/Boise", "America/Buenos_Aires",
            "America/Cambridge_Bay", "America/Campo_Grande", "America/Cancun", "America/Caracas",
            "America/Catamarca", "America/Cayenne", "America/Cayman", "America/Chicago",
            "America/Chihuahua", "America/Ciudad_Juarez", "America/Coral_Harbour",
            "America/Cordoba", "America/Costa_Rica", "America/Creston", "America/Cuiaba",
            "America/Curacao", "America/Danmarkshavn", "America/Dawson", "America/Dawson_Creek",
            "America/Denver", "America/Detroit", "America/Dominica", "America/Edmonton",
            "America/Eirunepe", "America/El_Salvador", "America/Ensenada", "America/Fort_Nelson",
            "America/Fort_Wayne", "America/Fortaleza", "America/Glace_Bay", "America/Godthab",
            "America/Goose_Bay", "America/Grand_Turk", "America/Grenada", "America/Guadeloupe",
            "America/Guatemala", "America/Guayaquil", "America/Guyana", "America/Halifax",
            "America/Havana", "America/Hermosillo", "America/Indiana/Indianapolis",
            "America/Indiana/Knox", "America/Indiana/Marengo", "America/Indiana/Petersburg",
            "America/Indiana/Tell_City", "America/Indiana/Vevay", "America/Indiana/Vincennes",
            "America/Indiana/Winamac", "America/Indianapolis", "America/Inuvik", "America/Iqaluit",
            "America/Jamaica", "America/Jujuy", "America/Juneau", "America/Kentucky/Louisville",
            "America/Kentucky/Monticello", "America/Knox_IN", "America/Kralendijk",
            "America/La_Paz", "America/Lima", "America/Los_Angeles", "America/Louisville",
            "America/Lower_Princes", "America/Maceio", "America/Managua", "America/Manaus",
            "America/Marigot", "America/Martinique", "America/Matamoros", "America/Mazatlan",
            "America/Mendoza", "America/Menominee", "America/Merida", "America/Metlakatla",
            "America/Mexico_City", "America/Miquelon", "America/Moncton", "America/Monterrey",
            "America/Montevideo", "America/Montreal", "America/Montserrat", "America/Nassau",
            "America/New_York", "America/Nipigon", "America/Nome", "America/Noronha",
            "America/North_Dakota/Beulah", "America/North_Dakota/Center",
            "America/North_Dakota/New_Salem", "America/Nuuk", "America/Ojinaga", "America/Panama",
            "America/Pangnirtung", "America/Paramaribo", "America/Phoenix",
            "America/Port_of_Spain", "America/Porto_Acre", "America/Porto_Velho",
            "America/Puerto_Rico", "America/Punta_Arenas", "America/Rainy_River",
            "America/Rankin_Inlet", "America/Recife", "America/Regina", "America/Resolute",
            "America/Rio_Branco", "America/Rosario", "America/Santa_Isabel", "America/Santarem",
            "America/Santiago", "America/Santo_Domingo", "America/Sao_Paulo",
            "America/Scoresbysund", "America/Shiprock", "America/Sitka", "America/St_Barthelemy",
            "America/St_Johns", "America/St_Kitts", "America/St_Lucia", "America/St_Thomas",
            "America/St_Vincent", "America/Swift_Current", "America/Tegucigalpa", "America/Thule",
            "America/Thunder_Bay", "America/Tijuana", "America/Toronto", "America/Tortola",
            "America/Vancouver", "America/Virgin", "America/Whitehorse", "America/Winnipeg",
            "America/Yakutat", "America/Yellowknife", "Antarctica/Casey", "Antarctica/Davis",
            "Antarctica/DumontDUrville", "Antarctica/Macquarie", "Antarctica/Mawson",
            "Antarctica/McMurdo", "Antarctica/Palmer", "Antarctica/Rothera",
            "Antarctica/South_Pole", "Antarctica/Syowa", "Antarctica/Troll", "Antarctica/Vostok",
            "Asia/Aden", "Asia/Almaty", "Asia/Amman", "Asia/Anadyr", "Asia/Aqtau", "Asia/Aqtobe",
            "Asia/Ashgabat", "Asia/Ashkhabad", "Asia/Atyrau", "Asia/Baghdad", "Asia/Bahrain",
            "Asia/Baku", "Asia/Bangkok", "Asia/Barnaul", "Asia/Beirut", "Asia/Bishkek",
            "Asia/Brunei", "Asia/Calcutta", "Asia/Chita", "Asia/Choibalsan", "Asia/Chongqing",
            "Asia/Chungking", "Asia/Colombo", "Asia/Dacca", "Asia/Damascus", "Asia/Dhaka",
            "Asia/Dili", "Asia/Dubai", "Asia/Dushanbe", "Asia/Famagusta", "Asia/Gaza",
            "Asia/Harbin", "Asia/Hebron", "Asia/Ho_Chi_Minh", "Asia/Hong_Kong", "Asia/Hovd",
            "Asia/Irkutsk", "Asia/Istanbul", "Asia/Jakarta", "Asia/Jayapura", "Asia/Jerusalem",
            "Asia/Kabul", "Asia/Kamchatka", "Asia/Karachi", "Asia/Kashgar", "Asia/Kathmandu",
            "Asia/Katmandu", "Asia/Khandyga", "Asia/Kolkata", "Asia/Krasnoyarsk",
            "Asia/Kuala_Lumpur", "Asia/Kuching", "Asia/Kuwait", "Asia/Macao", "Asia/Macau",
            "Asia/Magadan", "Asia/Makassar", "Asia/Manila", "Asia/Muscat", "Asia/Nicosia",
            "Asia/Novokuznetsk", "Asia/Novosibirsk", "Asia/Omsk", "Asia/Oral", "Asia/Phnom_Penh",
            "Asia/Pontianak", "Asia/Pyongyang", "Asia/Qatar", "Asia/Qostanay", "Asia/Qyzylorda",
            "Asia/Rangoon", "Asia/Riyadh", "Asia/Saigon", "Asia/Sakhalin", "Asia/Samarkand",
            "Asia/Seoul", "Asia/Shanghai", "Asia/Singapore", "Asia/Srednekolymsk", "Asia/Taipei",
            "Asia/Tashkent", "Asia/Tbilisi", "Asia/Tehran", "Asia/Tel_Aviv", "Asia/Thimbu",
            "Asia/Thimphu", "Asia/Tokyo", "Asia/Tomsk", "Asia/Ujung_Pandang", "Asia/Ulaanbaatar",
            "Asia/Ulan_Bator", "Asia/Urumqi", "Asia/Vientiane", "Asia/Vladivostok", "Asia/Yakutsk",
            "Asia/Yangon", "Asia/Yekaterinburg", "Asia/Yerevan", "Atlantic/Azores",
            "Atlantic/Bermuda", "Atlantic/Canary", "Atlantic/Cape_Verde", "Atlantic/Faeroe",
            "Atlantic/Faroe", "Atlantic/Jan_Mayen", "Atlantic/Madeira", "Atlantic/Reykjavik",
            "Atlantic/South_Georgia", "Atlantic/St_Helena", "Atlantic/Stanley", "Australia/ACT",
            "Australia/Adelaide", "Australia/Brisbane", "Australia/Broken_Hill",
            "Australia/Canberra", "Australia/Currie", "Australia/Darwin", "Australia/Eucla",
            "Australia/Hobart", "Australia/LHI", "Australia/Lindeman", "Australia/Lord_Howe",
            "Australia/Melbourne", "Australia/NSW", "Australia/North", "Australia/Perth",
            "Australia/Queensland", "Australia/South", "Australia/Sydney", "Australia/Tasmania",
            "Australia/Victoria", "Australia/West", "Australia/Yancowinna", "Europe/Amsterdam",
            "Europe/Andorra", "Europe/Astrakhan", "Europe/Athens", "Europe/Belfast",
            "Europe/Belgrade", "Europe/Berlin", "Europe/Bratislava", "Europe/Brussels",
            "Europe/Bucharest", "Europe/Budapest", "Europe/Busingen", "Europe/Chisinau",
            "Europe/Copenhagen", "Europe/Dublin", "Europe/Gibraltar", "Europe/Guernsey",
            "Europe/Helsinki", "Europe/Isle_of_Man", "Europe/Istanbul", "Europe/Jersey",
            "Europe/Kaliningrad", "Europe/Kiev", "Europe/Kirov", "Europe/Kyiv", "Europe/Lisbon",
            "Europe/Ljubljana", "Europe/London", "Europe/Luxembourg", "Europe/Madrid",
            "Europe/Malta", "Europe/Mariehamn", "Europe/Minsk", "Europe/Monaco", "Europe/Moscow",
            "Europe/Nicosia", "Europe/Oslo", "Europe/Paris", "Europe/Podgorica", "Europe/Prague",
            "Europe/Riga", "Europe/Rome", "Europe/Samara", "Europe/San_Marino", "Europe/Sarajevo",
            "Europe/Saratov", "Europe/Simferopol", "Europe/Skopje", "Europe/Sofia",
            "Europe/Stockholm", "Europe/Tallinn", "Europe/Tirane", "Europe/Tiraspol",
            "Europe/Ulyanovsk", "Europe/Uzhgorod", "Europe/Vaduz", "Europe/Vatican",
            "Europe/Vienna", "Europe/Vilnius", "Europe/Volgograd", "Europe/Warsaw",
            "Europe/Zagreb", "Europe/Zaporozhye", "Europe/Zurich", "Indian/Antananarivo",
            "Indian/Chagos", "Indian/Christmas", "Indian/Cocos", "Indian/Comoro",
            "Indian/Kerguelen", "Indian/Mahe", "Indian/Maldives", "Indian/Mauritius",
            "Indian/Mayotte", "Indian/Reunion", "Pacific/Apia", "Pacific/Auckland",
            "Pacific/Bougainville", "Pacific/Chatham", "Pacific/Chuuk", "Pacific/Easter",
            "Pacific/Efate", "Pacific/Enderbury", "Pacific/Fakaofo", "Pacific/Fiji",
            "Pacific/Funafuti", "Pacific/Galapagos", "Pacific/Gambier", "Pacific/Guadalcanal",
            "Pacific/Guam", "Pacific/Honolulu", "Pacific/Johnston", "Pacific/Kanton",
            "Pacific/Kiritimati", "Pacific/Kosrae", "Pacific/Kwajalein", "Pacific/Majuro",
            "Pacific/Marquesas", "Pacific/Midway", "Pacific/Nauru", "Pacific/Niue",
            "Pacific/Norfolk", "Pacific/Noumea", "Pacific/Pago_Pago", "Pacific/Palau",
            "Pacific/Pitcairn", "Pacific/Pohnpei", "Pacific/Ponape", "Pacific/Port_Moresby",
            "Pacific/Rarotonga", "Pacific/Saipan", "Pacific/Samoa", "Pacific/Tahiti",
            "Pacific/Tarawa", "Pacific/Tongatapu", "Pacific/Truk", "Pacific/Wake",
            "Pacific/Wallis", "Pacific/Yap"
    };

    /**
     * These names refer to the same array object as ZONE_IDS, not to copies, so a change to an
     * element made through any of them shows through all four; getTimezoneNames returns a copy
     * instead.
     */
    public static final String[] IDS = ZONE_IDS;
    public static final String[] ids = ZONE_IDS;
    public static final String[] zoneIds = ZONE_IDS;

    /**
     * The class has only static members, so construction is blocked.
     */
    private TimeZoneIds() {
    }

    /**
     * The table index to use for a stored id: the device zone for {@link #DEVICE_ZONE_ID}, UTC (0)
     * for an id outside the table.
     */
    public static int resolveTimeZoneId(int id) {
        // Device case: looks up the default zone's id in the table, so a device set to
        // America/Chicago resolves to that entry's index.
        if (id == DEVICE_ZONE_ID) {
            int device = idOf(TimeZone.getDefault().getID());
            // A device zone that the table does not list falls back to 0 (UTC), so the result is
            // always a valid index.
            return device >= 0 ? device : 0;
        }
        // Any other id passes through when it is a valid position; -1, or an id at or past
        // ZONE_IDS.length, becomes 0.
        return id >= 0 && id < ZONE_IDS.length ? id : 0;
    }

    /**
     * The index of a zone id such as "Europe/Berlin", or -1 when the table does not hold it.
     */
    public static int idOf(String zoneId) {
        // A linear, case-sensitive equals search that returns the first match; a null or unlisted
        // name gives -1, never a fallback.
        return Arrays.asList(ZONE_IDS).indexOf(zoneId);
    }

    public static String getTimezoneName(int id) {
        // Cannot go out of bounds, because resolveTimeZoneId only returns valid positions; for
        // example, getTimezoneName(-1) returns "UTC".
        return ZONE_IDS[resolveTimeZoneId(id)];
    }

    public static String[] getTimezoneNames() {
        // Returns a copy, so a caller that edits the array leaves the table and its ids intact;
        // the Strings themselves are immutable.
        return ZONE_IDS.clone();
    }

    /**
     * Same as idOf. Unlike the id-to-name direction there is no UTC fallback, so callers must
     * handle -1.
     */
    public static int getTimezoneId(String name) {
        return idOf(name);
    }

    /**
     * Another name for idOf, with the same -1 for an unknown name.
     */
    public static int getTimezoneIdFromName(String name) {
        return idOf(name);
    }

    /**
     * "(UTC+01:00) Europe/Berlin": the zone's standard offset, then its id.
     */
    public static String getTimezoneLabel(int id) {
        // The id is resolved first, so an unknown id is labelled as UTC.
        String zone = getTimezoneName(id);
        // getRawOffset is the standard offset in milliseconds without daylight saving, so the
        // label does not change with the season; dividing by 60000 turns it into minutes.
        int minutes = TimeZone.getTimeZone(zone).getRawOffset() / 60000;
        // The sign and the absolute value are formatted separately so that negative offsets with
        // minutes come out right. America/St_Johns has -210 minutes, which gives 3 and 30 and the
        // label "(UTC-03:30) America/St_Johns"; Asia/Kolkata has 330 minutes and gives
        // "(UTC+05:30) Asia/Kolkata". Locale.US keeps the digits ASCII whatever the device locale
        // is.
        return String.format(Locale.US, "(UTC%s%02d:%02d) %s",
                minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60, zone);
    }

    /**
     * Alias of getTimezoneLabel with Zone capitalised differently; it gives the same result for
     * the same id.
     */
    public static String getTimeZoneLabel(int id) {
        return getTimezoneLabel(id);
    }

    /**
     * Also returns getTimezoneLabel's text, not the localized name that TimeZone.getDisplayName
     * would give.
     */
    public static String getDisplayName(int id) {
        return getTimezoneLabel(id);
    }

    public static String[] getTimezoneLabels() {
        // One label per table position, in id order, so a label's index in the result is its id.
        String[] labels = new String[ZONE_IDS.length];
        for (int i = 0; i < labels.length; i++) {
            // Nothing is cached: every call builds the whole array again and looks up each zone's
            // offset.
            labels[i] = getTimezoneLabel(i);
        }
        return labels;
    }

    public static int getTimezoneIdFromLabel(String label) {
        // An exact string match against freshly built labels, where the first match wins and -1
        // means none matched. A label saved earlier stops matching if the platform's zone data
        // changes that zone's raw offset, or if a change of device zone alters the label at
        // DEVICE_ZONE_ID.
        return Arrays.asList(getTimezoneLabels()).indexOf(label);
    }
}
