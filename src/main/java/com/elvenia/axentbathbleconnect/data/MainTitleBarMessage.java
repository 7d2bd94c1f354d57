/*
 * Carries a message string with an optional int and string payload; the four constructors set the
 * message plus either, both or neither payload. The fields are public as well as having accessors.
 */
package com.elvenia.axentbathbleconnect.data;

public class MainTitleBarMessage {
    public MainTitleBarMessage(String m,int i,String s){
        message = m;
        intData = i;
        stringData = s;
    }
    public MainTitleBarMessage(String m,int i){
        message = m;
        intData = i;
    }
    public MainTitleBarMessage(String m,String s){
        message = m;
        stringData = s;
    }
    /**
     * Leaves intData 0 and stringData null; a receiver cannot tell an omitted int from a passed 0.
     */
    public MainTitleBarMessage(String m){
        message = m;
    }
    public String message;
    public int intData;
    public String stringData;

    public int getIntData() {
        return intData;
    }

    public String getMessage() {
        return message;
    }

    public String getStringData() {
        return stringData;
    }

    public void setIntData(int intData) {
        this.intData = intData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStringData(String stringData) {
        this.stringData = stringData;
    }
}
