/*
 * Holds one address record as five string fields that can only be read, since the class declares
 * getters but no setters or constructor to fill them.
 */
package com.elrevex.gcs.service.Bean;

public class AddressBean {
	private String addressId;
	private String fullAddress;
	private String isDefault;
	private String location;
	private String userId;

	public String getAddressId() {
		return addressId;
	}

	public String getFullAddress() {
		return fullAddress;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public String getLocation() {
		return location;
	}

	public String getUserId() {
		return userId;
	}
}
