/*
 * Serializable pair of an int ID and a name; the constructor sets them to 0 and an empty string,
 * so the name is not null on a fresh instance.
 */
package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

public class AssistantStaff implements Serializable {
	private int ID;
	private String Name;
	public AssistantStaff() {
		super();
		ID = 0;
		Name = "";
	}
	public int getID() {
		return ID;
	}
	public String getName() {
		return Name;
	}

	public void setID(int iD) {
		ID = iD;
	}
	public void setName(String name) {
		Name = name;
	}
}
