package com.elrevex.gcs.service.Bean;

/**
 * Reply of the portal APIs: {success, msg, data}, as BossBase. data keeps the JSON text of whatever the server
 * sent (object, array or plain value), read with FastJsonUtils.
 */
public class SupplyBean extends BossBase {
}
