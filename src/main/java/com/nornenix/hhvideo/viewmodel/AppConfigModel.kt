/*
 * Shares app-wide configuration through a companion object, so all state lives for the whole
 * process rather than per instance. Loaders assign the lateinit config, recommendation and advert
 * data, and readers should call the matching has check first. Colors come from a lazily built
 * "light" scheme keyed by string.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.nornenix.hhvideo.model.AdvertConfig
import com.nornenix.hhvideo.model.AppConfigBean
import com.nornenix.hhvideo.model.HomeRecomdBean

class AppConfigModel{
    companion object{
        lateinit var appConfig: AppConfigBean
        lateinit var recommendData:Array<HomeRecomdBean>
        lateinit var advertData:AdvertConfig

        var colorSchemes: MutableMap<String, MutableMap<String, String>>
        var baseUrl  =""

        // 添加一个状态变量来跟踪加载完成状态
        val loadState = MutableLiveData<Int>(0)
        // Total favourite count; the player moves it by one when a favourite is added or removed.
        val collectCount = MutableLiveData<Int>()


        /**
         * Reading an unset lateinit property throws UninitializedPropertyAccessException, so these
         * checks guard each read.
         */
        fun hasAppConfig() : Boolean{
            return this::appConfig.isInitialized
        }
        fun hasRecommendData() : Boolean{
            return this::recommendData.isInitialized
        }
        fun hasAdvertData() : Boolean{
            return this::advertData.isInitialized
        }
        val flagMap = mutableMapOf<String,Pair<String,Boolean>>()

        /**
         * colorSchemes has no initializer, so this block must give it its map before getColor or
         * initLightColors use it.
         */
        init {
            colorSchemes = mutableMapOf<String,MutableMap<String,String>>()
        }


        fun getColor(colorKey:String):String{
            if(colorSchemes.get("light") == null){initLightColors()}
            val map = colorSchemes.get("light")

            // Example: getColor("KEY_MAIN_BG") returns "#E5202022"; an unknown key makes the
            // second !! throw a NullPointerException.
            return map!!.get(colorKey)!!
        }

        fun initLightColors(){
            val map = mutableMapOf<String,String>()
            map.put("KEY_MAIN_BG","#E5202022")
            map.put("KEY_MAIN_Title_color","#E5FFFFFF")
            map.put("KEY_MAINAC_Indicator_Transparnt_BG","#00000000")
            map.put("KEY_MAINAC_Indicator_main_BG","#E5202022")
            map.put("KEY_MAINAC_Indicator_color","#F54100")

            map.put("KEY_HOME2Frag_txtselected_color","#E5ffffff")
            map.put("KEY_HOME2Frag_txt_color","#ccffffff")

            map.put("KEY_Recomd2Frag_Subtitle_color","#E5ffffff")
            map.put("KEY_Recomd2Frag_MoreBtn_color","#66ffffff")
            map.put("KEY_Recomd2Frag_Moviename_color","#E5ffffff")

            map.put("KEY_MovieQueryFrag_SelectBg_color","#161619")

            map.put("KEY_MovieQueryFrag_Indicator_color","#161619")
            map.put("KEY_ChatFrag_Timeline_color","#66FFFFFF")

            map.put("KEY_ChatFrag_Annouce_color","#CCFFFFFF")
            // Replaces any existing light map wholesale rather than merging into it.
            colorSchemes.put("light",map)
        }


    }



}
