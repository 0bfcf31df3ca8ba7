package com.eldabex.beans;

/**
 * Holds one order's detail as plain strings. Every getter returns an empty string in place of
 * null, so callers can print or compare fields without a null check.
 */
public class OrderDetailBean
{

    private String id;
    /**
     * Field names use underscores, while the accessors use camel case. Renaming a field does not
     * change any getter or setter name.
     */
    private String order_no;
    private String order_status;
    private String pro_name;
    private String package_name;
    private String sla_name;
    private String service_name;
    /**
     * @return the proName
     */
    public String getProName()
    {
        // A null field reads back as "". So a field that was never set and a field set to "" look
        // the same to a caller.
        return pro_name == null ? "" : pro_name;
    }

    /**
     * @param proName the proName to set
     */
    public void setProName(String proName)
    {
        // Null is stored as given. The substitution with "" happens only when the value is read
        // back.
        this.pro_name = proName;
    }


    /**
     * @return the packageName
     */
    public String getPackageName()
    {
        return package_name == null ? "" : package_name;
    }


    /**
     * @param packageName the packageName to set
     */
    public void setPackageName(String packageName)
    {
        this.package_name = packageName;
    }


    /**
     * @return the orderNo
     */
    public String getOrderNo()
    {
        return order_no == null ? "" : order_no;
    }


    /**
     * @param orderNo the orderNo to set
     */
    public void setOrderNo(String orderNo)
    {
        this.order_no = orderNo;
    }


    /**
     * @return the serviceName
     */
    public String getServiceName()
    {
        return service_name == null ? "" : service_name;
    }


    /**
     * @param serviceName the serviceName to set
     */
    public void setServiceName(String serviceName)
    {
        this.service_name = serviceName;
    }


    /**
     * @return the id
     */
    public String getId()
    {
        return id == null ? "" : id;
    }


    /**
     * @param id the id to set
     */
    public void setId(String id)
    {
        this.id = id;
    }


    /**
     * @return the slaName
     */
    public String getSlaName()
    {
        return sla_name == null ? "" : sla_name;
    }


    /**
     * @param slaName the slaName to set
     */
    public void setSlaName(String slaName)
    {
        this.sla_name = slaName;
    }


    /**
     * @return the orderStatus
     */
    public String getOrderStatus()
    {
        return order_status == null ? "" : order_status;
    }


    /**
     * @param orderStatus the orderStatus to set
     */
    public void setOrderStatus(String orderStatus)
    {
        this.order_status = orderStatus;
    }
}
