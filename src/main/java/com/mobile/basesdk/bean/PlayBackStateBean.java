/*
 * Holds a search type code and a supportPersonCar flag as public fields that getters and setters
 * also expose, defaulting to 0 and false. toString labels its output "PBMPlayStateBean", so logs
 * contain that text rather than the class name.
 */
package com.mobile.basesdk.bean;

public class PlayBackStateBean {
    public int searchType;
    public boolean supportPersonCar;

    @Override
    public String toString() {
        return "PBMPlayStateBean{" +
                "searchType=" + searchType +
                ", supportPersonCar=" + supportPersonCar +
                '}';
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public boolean isSupportPersonCar() {
        return supportPersonCar;
    }

    public void setSupportPersonCar(boolean supportPersonCar) {
        this.supportPersonCar = supportPersonCar;
    }
}
