package com.sy277.app1.model.main.recommend

/**
 * The limited-discount row of a game list.
 */
class NewRecommendLimitDiscountVo(var data: RecommendPage)
