/*
 * Keeps a list of compiled URL patterns and reports whether a URL matches any of them;
 * setIngoreUrls fills the list and isContainUrl checks it.
 */
package com.lc.ibps.base.web.util;

import com.lc.ibps.base.core.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 正则表达式处理类。
 */
public class RegMatchers
{
    /**
     * 忽略的URL数组。
     */
    private List<Pattern> ingoreUrls=new ArrayList<Pattern>();

    /**
     * 设置需要忽略的URL列表。
     *
     * @param list
     */
    public void setIngoreUrls(List<String> list){

        // A null or empty list changes nothing, and each call appends to the existing patterns
        // rather than replacing them.
        if(BeanUtils.isEmpty(list)) return ;

        for(String url :list){
        	Pattern pattern = Pattern.compile(url, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE| Pattern.MULTILINE | Pattern.DOTALL);
            ingoreUrls.add(pattern);
        }
    }


    /**
     * 是否包含改URL。
     * @return
     */
    public boolean isContainUrl(String url){
        for(Pattern pattern:ingoreUrls){
        	// find() lets a pattern match any part of the URL, so "/login" matches
        	// "/app/login.htm"; use ^ and $ to require a full match.
        	if(pattern.matcher(url).find()){
        		return true;
        	}
        }

        // With no patterns configured, no URL matches.
        return false;
    }
}
