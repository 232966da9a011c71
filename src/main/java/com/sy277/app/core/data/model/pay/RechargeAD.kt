package com.sy277.app.core.data.model.pay

/**
 * An advert of the top-up page (ad_list); nothing reads its fields yet.
 */
class RechargeAD
