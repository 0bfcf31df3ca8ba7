/*
 * Holds one order as a flat set of text fields plus one int field, each with a getter and setter,
 * and can be written through Java serialization under a fixed version number. Setters store their
 * argument unchanged; String getters turn a null field into an empty string, while getProductType
 * returns the int as stored, which is 0 when never set. The accessors do not read or write each
 * other, so setting one field never changes another, even where two fields have nearly the same
 * name. No method needs to be called before another.
 */
package com.eldabex.beans;

import java.io.Serializable;

public class MyOrderBean implements Serializable{
    /**
     * Because the version number is pinned, a stream written before a field was added still loads;
     * the new field comes back null (or 0 for product_type), and the getters then report "" for
     * the text fields.
     */
    private static final long serialVersionUID = 1417193393267464781L;
    private String arrived_time;
    private String send_sms_flag;
    private String update_time;
    private String center_name;
    private String visit_time;
    private String service_name;
    private String rent_time;
    /**
     * Money values such as pay_sum, order_sum, sale_sum, supply_price and product_price are kept
     * as text; nothing in this class parses them, so any arithmetic needs conversion by the
     * caller.
     */
    private String pay_sum;
    private String schedule_name;
    private String ele_pro_id;
    private String sla_type_id;
    private String create_time;
    /**
     * The incept_ address parts (province, city, district, address, postcode) are separate
     * strings; the class never joins them, so building a full address is up to the caller, who
     * gets "" for any missing part.
     */
    private String incept_address;
    private String woke_period;
    private String product_price;
    private String opt_user_name;
    private String repair_center_id;
    private String order_discount;
    /**
     * faultf_name is a field of its own, distinct from fault_name further down; each has its own
     * getter and setter, and neither is ever copied into the other.
     */
    private String faultf_name;
    private String wc_customer_id;
    private String order_sum;
    private String repair_type;
    /**
     * means_status and mean_status are likewise independent, read through getMeans_status and
     * getMean_status respectively.
     */
    private String means_status;
    private String express_com;
    private String incept_name;
    private String pay_name;
    /**
     * order_status and orders_status are two separate fields with separate accessors
     * (getOrderStatus, getOrdersStatus); a value set through one is never visible through the
     * other.
     */
    private String order_status;
    private String opt_user_id;
    private String gp_pay_type_id;
    private String incept_city;
    private String incept_district;
    /**
     * express_code and express_com are independent text fields; this class does no lookup or
     * validation linking them.
     */
    private String express_code;
    private String sub_order_flag;
    /**
     * send_sms_flag and send_mail_flag are held as String rather than boolean, so any flag value
     * received is kept as is; callers must compare the text, and an unset flag reads as "".
     */
    private String send_mail_flag;
    private String order_file;
    private String mean_status;
    private String order_no;
    private String sale_name;
    private String incept_province;
    /**
     * id, order_no and master_order_no are three separate identifiers; each getter returns "" only
     * for its own unset field, so an empty id says nothing about whether order_no is empty.
     */
    private String id;
    private String sla_name;
    private String qo_source_id;
    private String fault_desc;

    /**
     * The invoice fields (invoice_title, invoice_desc, invoice_flag) are stored independently:
     * changing the flag never clears or fills the title or description.
     */
    private String invoice_title;
    private String invoice_desc;
    private String incept_postcode;
    private String fault_name;//故障分类
    private String sale_sum;
    private String wa_apply_id;

    private String customer_desc;
    private String payment_phone;
    private String incept_phone;
    private String master_order_no;
    private String paytime;
    private String pro_package_id;
    private String send_cost;
    /**
     * Declared in upper case, so its accessors are getSERIAL_NO and setSERIAL_NO; JavaBeans
     * introspection, which keeps a name unchanged when its first two letters are capitals, exposes
     * it as the property SERIAL_NO.
     */
    private String SERIAL_NO;
    /**
     * The only primitive field: it has no null state, so it defaults to 0, and its getter returns
     * it without the empty-string fallback used elsewhere; a caller cannot tell "never set" from a
     * real 0.
     */
    private int product_type;
    private String service_memo;
    private String product_id;
    private String supply_price;
    private String orders_status;
    private String product_count;
    private String incept_company;
    private String invoice_flag;
    private String pro_name;

    /**
     * Like the other String getters, this returns "" in place of null, so after setWaApplyId(null)
     * a caller sees "", and a single isEmpty() check covers both the unset and the empty case.
     */
    public String getWaApplyId() {
        return wa_apply_id == null ? "" : wa_apply_id;
    }

    public void setWaApplyId(String wa_apply_id) {
        this.wa_apply_id = wa_apply_id;
    }

    public String getOrderFile() {
        return order_file == null ? "" : order_file;
    }

    public void setOrderFile(String order_file) {
        this.order_file = order_file;
    }

    public int getProductType() {
        return product_type;
    }

    /**
     * Any int is accepted, negatives included; no range is checked.
     */
    public void setProductType(int product_type) {
        this.product_type = product_type;
    }

    /**
     * paytime, like create_time and update_time, is text in whatever form the setter received; no
     * date parsing or format check happens here.
     */
    public String getPaytime() {
        return paytime == null ? "" : paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getProductPrice() {
        return product_price == null ? "" : product_price;
    }

    public void setProductPrice(String product_price) {
        this.product_price = product_price;
    }

    public String getQoSourceId() {
        return qo_source_id == null ? "" : qo_source_id;
    }

    public void setQoSourceId(String qo_source_id) {
        this.qo_source_id = qo_source_id;
    }

    public String getInceptPostcode() {
        return incept_postcode == null ? "" : incept_postcode;
    }

    public void setInceptPostcode(String incept_postcode) {
        this.incept_postcode = incept_postcode;
    }

    public String getInvoiceFlag() {
        return invoice_flag == null ? "" : invoice_flag;
    }

    public void setInvoiceFlag(String invoice_flag) {
        this.invoice_flag = invoice_flag;
    }

    public String getInvoiceDesc() {
        return invoice_desc == null ? "" : invoice_desc;
    }

    public void setInvoiceDesc(String invoice_desc) {
        this.invoice_desc = invoice_desc;
    }

    public String getUpdateTime() {
        return update_time == null ? "" : update_time;
    }

    public void setUpdateTime(String update_time) {
        this.update_time = update_time;
    }

    public String getProName() {
        return pro_name == null ? "" : pro_name;
    }

    public void setProName(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getPaymentPhone() {
        return payment_phone == null ? "" : payment_phone;
    }

    public void setPaymentPhone(String payment_phone) {
        this.payment_phone = payment_phone;
    }

    public String getOptUserName() {
        return opt_user_name == null ? "" : opt_user_name;
    }

    public void setOptUserName(String opt_user_name) {
        this.opt_user_name = opt_user_name;
    }

    public String getSupplyPrice() {
        return supply_price == null ? "" : supply_price;
    }

    public void setSupplyPrice(String supply_price) {
        this.supply_price = supply_price;
    }

    public String getCreateTime() {
        return create_time == null ? "" : create_time;
    }

    public void setCreateTime(String create_time) {
        this.create_time = create_time;
    }

    public String getWcCustomerId() {
        return wc_customer_id == null ? "" : wc_customer_id;
    }

    public void setWcCustomerId(String wc_customer_id) {
        this.wc_customer_id = wc_customer_id;
    }

    public String getInceptDistrict() {
        return incept_district == null ? "" : incept_district;
    }

    public void setInceptDistrict(String incept_district) {
        this.incept_district = incept_district;
    }

    public String getSaleSum() {
        return sale_sum == null ? "" : sale_sum;
    }

    public void setSaleSum(String sale_sum) {
        this.sale_sum = sale_sum;
    }

    public String getRepairType() {
        return repair_type == null ? "" : repair_type;
    }

    public void setRepairType(String repair_type) {
        this.repair_type = repair_type;
    }

    public String getRepairCenterId() {
        return repair_center_id == null ? "" : repair_center_id;
    }

    public void setRepairCenterId(String repair_center_id) {
        this.repair_center_id = repair_center_id;
    }

    public String getSendSmsFlag() {
        return send_sms_flag == null ? "" : send_sms_flag;
    }

    public void setSendSmsFlag(String send_sms_flag) {
        this.send_sms_flag = send_sms_flag;
    }

    public String getSlaTypeId() {
        return sla_type_id == null ? "" : sla_type_id;
    }

    public void setSlaTypeId(String sla_type_id) {
        this.sla_type_id = sla_type_id;
    }

    public String getFaultDesc() {
        return fault_desc == null ? "" : fault_desc;
    }

    public void setFaultDesc(String fault_desc) {
        this.fault_desc = fault_desc;
    }

    public String getInceptProvince() {
        return incept_province == null ? "" : incept_province;
    }

    public void setInceptProvince(String incept_province) {
        this.incept_province = incept_province;
    }

    public String getOrderSum() {
        return order_sum == null ? "" : order_sum;
    }

    public void setOrderSum(String order_sum) {
        this.order_sum = order_sum;
    }

    public String getOptUserId() {
        return opt_user_id == null ? "" : opt_user_id;
    }

    public void setOptUserId(String opt_user_id) {
        this.opt_user_id = opt_user_id;
    }

    public String getGpPayTypeId() {
        return gp_pay_type_id == null ? "" : gp_pay_type_id;
    }

    public void setGpPayTypeId(String gp_pay_type_id) {
        this.gp_pay_type_id = gp_pay_type_id;
    }

    public String getOrdersStatus() {
        return orders_status == null ? "" : orders_status;
    }

    public void setOrdersStatus(String orders_status) {
        this.orders_status = orders_status;
    }

    public String getOrderNo() {
        return order_no == null ? "" : order_no;
    }

    public void setOrderNo(String order_no) {
        this.order_no = order_no;
    }

    public String getEleProId() {
        return ele_pro_id == null ? "" : ele_pro_id;
    }

    public void setEleProId(String ele_pro_id) {
        this.ele_pro_id = ele_pro_id;
    }

    /**
     * master_order_no and sub_order_flag are plain text stored separately; this class holds no
     * reference to another order object and does not check the flag's content.
     */
    public String getMasterOrderNo() {
        return master_order_no == null ? "" : master_order_no;
    }

    public void setMasterOrderNo(String master_order_no) {
        this.master_order_no = master_order_no;
    }

    public String getSendMailFlag() {
        return send_mail_flag == null ? "" : send_mail_flag;
    }

    public void setSendMailFlag(String send_mail_flag) {
        this.send_mail_flag = send_mail_flag;
    }

    public String getSendCost() {
        return send_cost == null ? "" : send_cost;
    }

    public void setSendCost(String send_cost) {
        this.send_cost = send_cost;
    }

    public String getProPackageId() {
        return pro_package_id == null ? "" : pro_package_id;
    }

    public void setProPackageId(String pro_package_id) {
        this.pro_package_id = pro_package_id;
    }

    public String getServiceName() {
        return service_name == null ? "" : service_name;
    }

    public void setServiceName(String service_name) {
        this.service_name = service_name;
    }

    public String getServiceMemo() {
        return service_memo == null ? "" : service_memo;
    }

    public void setServiceMemo(String service_memo) {
        this.service_memo = service_memo;
    }



    public String getProductId() {
        return product_id == null ? "" : product_id;
    }

    public void setProductId(String product_id) {
        this.product_id = product_id;
    }


    public String getExpressCode() {
        return express_code == null ? "" : express_code;
    }

    public void setExpressCode(String express_code) {
        this.express_code = express_code;
    }

    public String getInvoiceTitle() {
        return invoice_title == null ? "" : invoice_title;
    }

    public void setInvoiceTitle(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSlaName() {
        return sla_name == null ? "" : sla_name;
    }

    public void setSlaName(String sla_name) {
        this.sla_name = sla_name;
    }

    public String getInceptAddress() {
        return incept_address == null ? "" : incept_address;
    }

    public void setInceptAddress(String incept_address) {
        this.incept_address = incept_address;
    }

    public String getSubOrderFlag() {
        return sub_order_flag == null ? "" : sub_order_flag;
    }

    public void setSubOrderFlag(String sub_order_flag) {
        this.sub_order_flag = sub_order_flag;
    }

    public String getInceptName() {
        return incept_name == null ? "" : incept_name;
    }

    public void setInceptName(String incept_name) {
        this.incept_name = incept_name;
    }

    public String getCustomerDesc() {
        return customer_desc == null ? "" : customer_desc;
    }

    public void setCustomerDesc(String customer_desc) {
        this.customer_desc = customer_desc;
    }

    public String getInceptCity() {
        return incept_city == null ? "" : incept_city;
    }

    public void setInceptCity(String incept_city) {
        this.incept_city = incept_city;
    }

    public String getInceptCompany() {
        return incept_company == null ? "" : incept_company;
    }

    public void setInceptCompany(String incept_company) {
        this.incept_company = incept_company;
    }

    public String getOrderStatus() {
        return order_status == null ? "" : order_status;
    }

    public void setOrderStatus(String order_status) {
        this.order_status = order_status;
    }

    public String getInceptPhone() {
        return incept_phone == null ? "" : incept_phone;
    }

    public void setInceptPhone(String incept_phone) {
        this.incept_phone = incept_phone;
    }

    public String getRentTime() {
        return rent_time == null ? "" : rent_time;
    }

    public void setRentTime(String rent_time) {
        this.rent_time = rent_time;
    }

    /**
     * product_count is text even though it holds a count; Integer.parseInt(getProductCount())
     * throws NumberFormatException when the field was never set, because the getter then yields
     * "".
     */
    public String getProductCount() {
        return product_count == null ? "" : product_count;
    }

    public void setProductCount(String product_count) {
        this.product_count = product_count;
    }

    public String getSaleName() {
        return sale_name == null ? "" : sale_name;
    }

    public void setSaleName(String sale_name) {
        this.sale_name = sale_name;
    }

    public String getExpressCom() {
        return express_com == null ? "" : express_com;
    }

    public void setExpressCom(String express_com) {
        this.express_com = express_com;
    }

    /**
     * From here on the accessors keep the underscore field name (getCenter_name, not
     * getCenterName), so code or tools that derive property names from getters see center_name,
     * visit_time and so on, while the earlier fields appear in camel case.
     */
    public String getCenter_name() {
        return center_name == null ? "" : center_name;
    }

    public void setCenter_name(String center_name) {
        this.center_name = center_name;
    }

    public String getVisit_time() {
        return visit_time == null ? "" : visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public String getArrived_time() {
        return arrived_time == null ? "" : arrived_time;
    }

    public void setArrived_time(String arrived_time) {
        this.arrived_time = arrived_time;
    }

    public String getFault_name() {
        return fault_name == null ? "" : fault_name;
    }

    public void setFault_name(String fault_name) {
        this.fault_name = fault_name;
    }

    public String getFaultf_name() {
        return faultf_name == null ? "" : faultf_name;
    }

    public void setFaultf_name(String faultf_name) {
        this.faultf_name = faultf_name;
    }

    public String getSchedule_name() {
        return schedule_name == null ? "" : schedule_name;
    }

    public void setSchedule_name(String schedule_name) {
        this.schedule_name = schedule_name;
    }

    public String getWoke_period() {
        return woke_period == null ? "" : woke_period;
    }

    public void setWoke_period(String woke_period) {
        this.woke_period = woke_period;
    }

    public String getPay_name() {
        return pay_name == null ? "" : pay_name;
    }

    public void setPay_name(String pay_name) {
        this.pay_name = pay_name;
    }

    public String getSERIAL_NO() {
        return SERIAL_NO == null ? "" : SERIAL_NO;
    }

    public void setSERIAL_NO(String SERIAL_NO) {
        this.SERIAL_NO = SERIAL_NO;
    }

    /**
     * pay_sum and order_discount are text like the other amounts; deriving a total from them means
     * parsing both first, and an unset value reads as "", not "0".
     */
    public String getPay_sum() {
        return pay_sum == null ? "" : pay_sum;
    }

    public void setPay_sum(String pay_sum) {
        this.pay_sum = pay_sum;
    }

    public String getOrder_discount() {
        return order_discount == null ? "" : order_discount;
    }

    public void setOrder_discount(String order_discount) {
        this.order_discount = order_discount;
    }

    /**
     * getMeans_status and getMean_status below read two different fields; choosing the wrong one
     * returns the other field's value, or "" if that one was never set.
     */
    public String getMeans_status() {
        return means_status == null ? "" : means_status;
    }

    public void setMeans_status(String means_status) {
        this.means_status = means_status;
    }

    public String getMean_status() {
        return mean_status == null ? "" : mean_status;
    }

    public void setMean_status(String mean_status) {
        this.mean_status = mean_status;
    }
}
