/*
 * Holds the parsed answer of a reverse geocoding lookup: a place name plus an Address whose fields
 * mirror the JSON keys. Callers read the raw parts and keep their chosen city in finalCityName.
 * Setters exist only for the name, road, house number, postcode and that city, so those are the
 * only values a caller can replace.
 */
package com.galvador.gd.Data;

/**
 * Reverse geocoding answer of /getLocationData: the place name and its address parts.
 */
public class LocationInfo {
    private String name;
    /**
     * Null when the answer has no address object.
     */
    private Address address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Address getAddress() {
        return address;
    }

    /**
     * Only one of city, municipality, city_district, town, village or suburb is usually set;
     * finalCityName holds the one the caller picked.
     */
    public static class Address {
        /**
         * The field names match the JSON keys so the parser fills them; a key absent from the
         * answer leaves its field null.
         */
        private String city;
        private String municipality;
        private String city_district;
        private String town;
        private String village;
        private String suburb;
        private String road;
        private String house_number;
        private String postcode;
        private String finalCityName;

        public String getCity() {
            return city;
        }

        public String getMunicipality() {
            return municipality;
        }

        public String getCity_district() {
            return city_district;
        }

        public String getTown() {
            return town;
        }

        public String getVillage() {
            return village;
        }

        public String getSuburb() {
            return suburb;
        }

        public String getRoad() {
            return road;
        }

        public void setRoad(String road) {
            this.road = road;
        }

        public String getHouse_number() {
            return house_number;
        }

        public void setHouse_number(String house_number) {
            this.house_number = house_number;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getFinalCityName() {
            return finalCityName;
        }

        public void setFinalCityName(String finalCityName) {
            this.finalCityName = finalCityName;
        }
    }
}
