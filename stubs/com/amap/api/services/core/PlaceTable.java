/*
 * Part of the AMap stand-in (no class of the AMap SDK): the small place list that stands in for
 * AMap's servers. Input tips, geocoding, regeocoding, the location's address and the bus
 * lines of route search are all looked up here. The places are a few landmarks of one city with
 * approximate coordinates; the bus lines are stand-in lines through them.
 */
package com.amap.api.services.core;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceTable {

    /** name|address|province|city|district|street|cityCode|adCode|latitude|longitude */
    private static final String[] PLACE_ROWS = {
            "天安门|北京市东城区东长安街|北京市|北京市|东城区|东长安街|010|110101|39.908823|116.397470",
            "故宫博物院|北京市东城区景山前街4号|北京市|北京市|东城区|景山前街|010|110101|39.917839|116.397029",
            "王府井|北京市东城区王府井大街|北京市|北京市|东城区|王府井大街|010|110101|39.914900|116.411250",
            "北京站|北京市东城区毛家湾胡同甲13号|北京市|北京市|东城区|毛家湾胡同|010|110101|39.902780|116.427140",
            "天坛公园|北京市东城区天坛东里甲1号|北京市|北京市|东城区|天坛东里|010|110101|39.881930|116.410710",
            "西单|北京市西城区西单北大街|北京市|北京市|西城区|西单北大街|010|110102|39.913330|116.374470",
            "北京西站|北京市丰台区莲花池东路118号|北京市|北京市|丰台区|莲花池东路|010|110106|39.894910|116.321570",
            "北京南站|北京市丰台区车站路12号|北京市|北京市|丰台区|车站路|010|110106|39.865200|116.378970",
            "国家图书馆|北京市海淀区中关村南大街33号|北京市|北京市|海淀区|中关村南大街|010|110108|39.943430|116.325760",
            "中关村|北京市海淀区中关村大街|北京市|北京市|海淀区|中关村大街|010|110108|39.983920|116.316360",
            "北京大学|北京市海淀区颐和园路5号|北京市|北京市|海淀区|颐和园路|010|110108|39.992940|116.310580",
            "颐和园|北京市海淀区新建宫门路19号|北京市|北京市|海淀区|新建宫门路|010|110108|39.999980|116.275480",
            "国家体育场|北京市朝阳区国家体育场南路1号|北京市|北京市|朝阳区|国家体育场南路|010|110105|39.992880|116.396910",
            "三里屯|北京市朝阳区三里屯路|北京市|北京市|朝阳区|三里屯路|010|110105|39.936480|116.455210",
            "国贸|北京市朝阳区建国门外大街1号|北京市|北京市|朝阳区|建国门外大街|010|110105|39.908600|116.460540",
    };

    /** line name|stops in order (names from PLACE_ROWS) */
    private static final String[] LINE_ROWS = {
            "1路|北京西站,西单,天安门,王府井,北京站,国贸",
            "2路|北京南站,天坛公园,天安门,故宫博物院",
            "3路|国家图书馆,中关村,北京大学,颐和园",
            "4路|西单,国家图书馆,中关村,国家体育场,三里屯,国贸",
    };

    /** Beyond this many metres from every place, a point has no known address. */
    public static final double ADDRESS_RADIUS = 5000;

    public static final List<Place> PLACES = new ArrayList<>();
    public static final List<Line> LINES = new ArrayList<>();

    static {
        for (String row : PLACE_ROWS) {
            String[] f = row.split("\\|");
            PLACES.add(new Place(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7],
                    new LatLonPoint(Double.parseDouble(f[8]), Double.parseDouble(f[9]))));
        }
        for (String row : LINE_ROWS) {
            String[] f = row.split("\\|");
            List<Place> stops = new ArrayList<>();
            for (String name : f[1].split(",")) {
                for (Place place : PLACES) {
                    if (place.name.equals(name)) {
                        stops.add(place);
                    }
                }
            }
            LINES.add(new Line(f[0], stops));
        }
    }

    public static final class Place {
        public final String name, address, province, city, district, street, cityCode, adCode;
        public final LatLonPoint point;

        Place(String name, String address, String province, String city, String district,
              String street, String cityCode, String adCode, LatLonPoint point) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.cityCode = cityCode;
            this.adCode = adCode;
            this.point = point;
        }

        public PoiItem toPoiItem() {
            return new PoiItem(point, name, address);
        }
    }

    public static final class Line {
        public final String name;
        public final List<Place> stops;

        Line(String name, List<Place> stops) {
            this.name = name;
            this.stops = Collections.unmodifiableList(stops);
        }
    }

    /** Metres between two points on the earth's surface. */
    public static double distance(LatLonPoint a, LatLonPoint b) {
        float[] result = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), result);
        return result[0];
    }

    /**
     * Places whose name or address holds the keyword, or whose name the keyword holds; in the given
     * city (name such as "北京"/"北京市", city code or ad code) when one is given.
     */
    public static List<Place> find(String keyword, String city) {
        List<Place> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim();
        for (Place place : PLACES) {
            boolean named = place.name.contains(key) || place.address.contains(key) || key.contains(place.name);
            if (named && inCity(place, city)) {
                found.add(place);
            }
        }
        return found;
    }

    public static boolean inCity(Place place, String city) {
        return city == null || city.trim().isEmpty() || place.city.startsWith(city.trim())
                || city.trim().equals(place.cityCode) || city.trim().equals(place.adCode);
    }

    /** Places within radius metres of the point, nearest first. */
    public static List<Place> near(final LatLonPoint point, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place place : PLACES) {
            if (distance(point, place.point) <= radius) {
                found.add(place);
            }
        }
        Collections.sort(found, (a, b) -> Double.compare(distance(point, a.point), distance(point, b.point)));
        return found;
    }

    /** The place nearest the point within ADDRESS_RADIUS, whose address the point takes; or null. */
    public static Place addressOf(LatLonPoint point) {
        List<Place> found = near(point, ADDRESS_RADIUS);
        return found.isEmpty() ? null : found.get(0);
    }
}
