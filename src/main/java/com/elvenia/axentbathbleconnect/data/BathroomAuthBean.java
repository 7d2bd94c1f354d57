/*
 * Pairs a numeric id and a name with an auth flag that setAuth can flip after construction.
 */
package com.elvenia.axentbathbleconnect.data;

public class BathroomAuthBean {
    /**
     * These fields have package access, so classes in this package can change them without going
     * through the setters.
     */
    long id;
    String name;
    boolean isAuth;

    public BathroomAuthBean(long id, String name,boolean isAuth){
        this.id = id;
        this.name = name;
        this.isAuth = isAuth;
    }

    public long getId() {
        return id;
    }

    public boolean isAuth() {
        return isAuth;
    }

    public String getName() {
        return name;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
