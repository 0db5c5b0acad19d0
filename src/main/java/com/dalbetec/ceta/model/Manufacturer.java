package com.dalbetec.ceta.model;

import java.lang.reflect.Field;

public class Manufacturer {

	/**
	 * Manufacturer object id
	 */
	public String ObjectId;
	
	/**
	 * Manufacturer
	 */
	public String Manufacturer;

	/**
	 * Manufacturer Street
	 */
	public String Manufacturer_Street1;
	
	/**
	 * Manufacturer Street Line 2
	 */
	public String Manufacturer_Street2;
	
	/**
	 * Manufacturer City
	 */
	public String Manufacturer_City;
	
	/**
	 * Manufacturer State
	 */
	public String Manufacturer_State;
	
	/**
	 * Manufacturer Zip
	 */
	public String Manufacturer_Zip;
	
	/**
	 * Manufacturer Web site
	 */
	public String WebSite;
	
	/**
	 * Manufacturer Phone
	 */
	public String Manufacturer_Phone1;
	
	/**
	 * Manufacturer Fax
	 */
	public String Fax;
	
	/**
	 * Manufacturer Email
	 */
	public String Manufacturer_Contact1_Email;
	
	/**
	 * Manufaturer comments
	 */
	public String Comments;

    /**
     * Set the manufacturer field referenced by fieldname with the value
     * The value will be an unknown type
     * @param _row manufacturer whose field is set
     * @param fieldName field to be set
     * @param _value value to use.
     */
    public void setValue(Manufacturer _row, String fieldName, Object _value) {

        // A name with no public field of that exact spelling is only printed and changes nothing.
        // Only values that fit a String field can be stored; any other exception from set reaches
        // the caller.
        try {
            Field f = Manufacturer.class.getField(fieldName);

            if (f != null) {
                f.set(_row, _value);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
