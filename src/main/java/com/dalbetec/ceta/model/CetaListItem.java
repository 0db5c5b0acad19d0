package com.dalbetec.ceta.model;

/**
 * One getDistinctValues entry. The placeholder entry has empty objectId and Name.
 */
public class CetaListItem {
    
    public CetaListItem() {
    	
    }

	public CetaListItem(String _objectId, String _name, String _description) {
		objectId = _objectId;
		Name = _name;
		Description = _description;		
	}

	/**
     * A Parse object id.
     */
    public String objectId;
    
    /**
     * Name of the list item.
     */
    public String Name;
    
    public String Description;
}
