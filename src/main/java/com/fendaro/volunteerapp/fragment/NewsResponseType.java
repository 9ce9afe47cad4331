/*
 * Subclass of fastjson's TypeReference that captures ResponBean<NewsBean> for parsing news
 * responses.
 */
package com.fendaro.volunteerapp.fragment;

import com.alibaba.fastjson.TypeReference;
import com.fendaro.volunteerapp.bean.BaseResponse.NewsBean;
import com.fendaro.volunteerapp.bean.BaseResponse.ResponBean;

class NewsResponseType extends TypeReference<ResponBean<NewsBean>> {
    final NewsFragment fragment;

    NewsResponseType(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }
}
