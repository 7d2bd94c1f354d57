package com.elvenia.axentbathbleconnect.data;

/**
 * A wrapper of AD structure.
 */
public class ADStructure
{
    /**
     * The value of {@code length} field.
     */
    private int length;


    /**
     * The value of {@code type} field.
     */
    private String type;


    /**
     * The value of {@code value} field.
     */
    private String value;


    /**
     * Stores the three fields as given; no check is made on length against the value, and null
     * type or value are kept as is.
     */
    public ADStructure(int length, String type, String value)
    {
        this.length = length;
        this.type   = type;
        this.value  = value;
    }


    /**
     * Get the value of {@code length} field.
     *
     * @return
     *         The value of {@code length} field.
     */
    public int getLength()
    {
        return this.length;
    }


    /**
     * Get the value of {@code type} field.
     *
     * @return
     *         The value of {@code type} field.
     */
    public String getType()
    {
        return this.type;
    }


    /**
     * Get the value of {@code value} field.
     *
     * @return
     *         The value of {@code value} field.
     */
    public String getValue()
    {
        return this.value;
    }
}
