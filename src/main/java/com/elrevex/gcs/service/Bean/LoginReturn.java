/*
 * Has no setters because Gson fills the private fields directly by reflection. Each JSON key must
 * therefore match a field name exactly, including odd spellings such as "acount" and "eMail".
 * Flags such as isRealname and hasPassword are kept as strings, so callers compare their text
 * rather than reading booleans. Most field names are spelled the same as the storage keys in
 * Global.
 */
package com.elrevex.gcs.service.Bean;

/**
 * The "body" of a login reply, read with Gson. Only getters: each field stays null unless the
 * reply has it.
 */
public class LoginReturn {
	private String phonenumber;
	private String userId;
	private String isRealname;
	private String hasPassword;
	/**
	 * The underscore is kept because Gson maps this field to the JSON key "access_token" by its
	 * exact name.
	 */
	private String access_token;
	private String validperiod;
	private String acount;
	private String hxPassword;
	private String fullName;
	/**
	 * The JSON key must be "eMail"; a reply sending "email" leaves this field null.
	 */
	private String eMail;
	private String idCardPicture;
	private String idNumber;
	private String isHighGrade;
	private String headPortrait;
	private String isBindWechatAccount;
	private String isDepartmentConsumer;
	private String isMemberCode;
	/**
	 * A nested JSON object that Gson parses into an AddressBean; it is null when the reply has no
	 * such object.
	 */
	private AddressBean defaultUsersAddress;

	public String getPhonenumber() {
		return phonenumber;
	}

	public String getUserId() {
		return userId;
	}

	public String getIsRealname() {
		return isRealname;
	}

	public String getHasPassword() {
		return hasPassword;
	}

	public String getAccess_token() {
		return access_token;
	}

	public String getValidperiod() {
		return validperiod;
	}

	public String getAcount() {
		return acount;
	}

	public String getHxPassword() {
		return hxPassword;
	}

	public String getFullName() {
		return fullName;
	}

	public String getEMail() {
		return eMail;
	}

	public String getIdCardPicture() {
		return idCardPicture;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getIsHighGrade() {
		return isHighGrade;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getIsBindWechatAccount() {
		return isBindWechatAccount;
	}

	public String getIsDepartmentConsumer() {
		return isDepartmentConsumer;
	}

	public String getIsMemberCode() {
		return isMemberCode;
	}

	public AddressBean getDefaultUsersAddress() {
		return defaultUsersAddress;
	}
}
