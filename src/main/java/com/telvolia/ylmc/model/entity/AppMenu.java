/*
 * Serializable holder for a menu item's ID, name, default icon and description, read and written
 * only through plain getters and setters.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class AppMenu implements Serializable{
	/**
	 * Fixed stream version, so stored instances keep deserializing as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * ID starts at 0 and the String fields start as null, since no constructor assigns them.
	 */
	private int ID=0;
	private String Name;
	private String DefaultIcon;
	private String Description;
	
	public String getDefaultIcon() {
		return DefaultIcon;
	}
	public String getDescription() {
		return Description;
	}
	public int getID() {
		return ID;
	}
	public String getName() {
		return Name;
	}
	public void setDefaultIcon(String defaultIcon) {
		DefaultIcon = defaultIcon;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public void setName(String name) {
		Name = name;
	}
	

}
