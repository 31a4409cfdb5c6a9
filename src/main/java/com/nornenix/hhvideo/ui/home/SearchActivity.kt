/*
 * Runs a search screen where typing is debounced into suggestion requests and every chosen keyword
 * is sent to one of two result fragments picked by a tab indicator. Text changes post a delayed
 * message to searchHandler, which asks SearchViewModel for suggestions; LiveData observers copy
 * each answer into the local lists that the adapters display. Hot keywords, ranking texts, history
 * entries, suggestions and the keyboard action all end by calling the fragment at currentTab and
 * scheduling a history update that goes through viewModel.searchHistory and is saved as JSON by
 * CacheUtil. setListener needs the adapters built in onInitViews, and any search needs the
 * fragments list filled in bindSearrchResult.
 */
package com.nornenix.hhvideo.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.KeyBoard
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.adapter.FragmentAdapter
import com.nornenix.hhvideo.adapter.SearchHistoryAdapter
import com.nornenix.hhvideo.adapter.SearchHotKeyAdapter
import com.nornenix.hhvideo.adapter.SearchRecAdapter
import com.nornenix.hhvideo.adapter.SearchRecItemAdapter
import com.nornenix.hhvideo.adapter.SearchTextAdapter
import com.nornenix.hhvideo.databinding.ActivitySearchBinding
import com.nornenix.hhvideo.model.AdsBean
import com.nornenix.hhvideo.model.RankingItemBean
import com.nornenix.hhvideo.model.SearchCompleteBean
import com.nornenix.hhvideo.model.SearchRankingBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.SearchViewModel
import kotlinx.coroutines.Job
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class SearchActivity : BaseVMActivity<SearchViewModel, ActivitySearchBinding>() {
    /**
     * Comes from the "data" extra that start() writes; when non-null it suppresses the first
     * suggestion request, and when non-empty onAfterInit runs it as a search.
     */
    private var initialKeyword: String? = null
    /**
     * Local copy of viewModel.searchHistory that searchHistoryAdapter shows; it is a val passed to
     * the adapter, so observers clear and refill it instead of replacing it.
     */
    private val historyList = ArrayList<String>()
    private lateinit var searchHistoryAdapter: SearchHistoryAdapter
    private lateinit var hotListAdapter: SearchHotKeyAdapter
    private lateinit var searchTextAdapter: SearchTextAdapter
    private lateinit var searchRecAdapter: SearchRecAdapter
    /**
     * Like historyList, these lists are handed to their adapters once, so updates must clear and
     * addAll before calling notifyDataSetChanged.
     */
    private val hotList = ArrayList<RankingItemBean>()
    private val completeList = ArrayList<SearchCompleteBean>()
    private val recList = ArrayList<SearchRankingBean>()
    /**
     * Holds the running suggestion request; it is cancelled before a new one starts, when the
     * field becomes empty, and when a search runs.
     */
    private var searchJob: Job? = null
    /**
     * One-shot switch: while false, the next non-empty text change schedules no suggestion request
     * and sets it back to true. Click handlers clear it before writing a keyword into the field,
     * so the tap "abc" fills the field without opening suggestions.
     */
    private var textWatchEnabled = true
    private var searching = false
    private val adsList = ArrayList<AdsBean>()

    private var pagerAdapter: FragmentAdapter? = null
    /**
     * Index 0 is resultFragment and index 1 is nameResultFragment, added in that order by
     * bindSearrchResult; the casts on currentTab depend on this order.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private val resultFragment = SearchResultFragment()
    private val nameResultFragment = SearchNameResultFragment()
    /**
     * Index of the selected tab, updated in the title view's onSelected; 0 sends keywords to
     * searchKeyword and 1 sends them to setKeyword.
     */
    private var currentTab = 0;


    // Requests search suggestions for the typed text after the input delay
    @SuppressLint("HandlerLeak")
    private val searchHandler: Handler = object : Handler() {
        // msg.obj is the text captured when the message was posted; an empty value falls back to
        // the trimmed current field text.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var temp = msg.obj.toString()
            if (temp.isEmpty()) {
                temp = mBinding.searchEditText.text.toString().trim()
            }

            // Cancelling first leaves only one suggestion request running, the one for the latest
            // text.
            searchJob?.cancel()
            searchJob = viewModel.requestSearchText(temp)

            searchTextAdapter.searchData = temp
            // Hides the result area and its ad so the suggestion panel can show when completeList
            // answers.
            mBinding.rlSearchResult.visibility = GONE
            mBinding.searchResultAdsImg.visibility = GONE
        }
    }

    companion object {
        /**
         * The keyword goes under the "data" key that onInitViews reads; a null context starts
         * nothing.
         */
        fun start(context: Context?, searchData: String) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("data", searchData)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView.showBackImage()
        // The history arrives later through the searchHistory observer registered in
        // createObserver.
        viewModel.loadSearchHistory()
    }

    override fun getContentView(): View {
        // setBinding must run before mBinding is read, so the binding is registered before
        // returning its root.
        val binding = ActivitySearchBinding.inflate(this.layoutInflater)
        setBinding(binding)
        return mBinding.root
    }

    /**
     * Reads the launch keyword and builds adapters over the shared lists, then fills the hot
     * keywords and the ranking from CacheUtil, or asks the view model for them when the cache is
     * null or empty.
     */
    override fun onInitViews() {
        super.onInitViews()
        initialKeyword = intent.getStringExtra("data")
        searchHistoryAdapter = SearchHistoryAdapter(historyList)
        hotListAdapter = SearchHotKeyAdapter(hotList)
        searchTextAdapter = SearchTextAdapter(completeList)
        // A ranking text tap follows the same steps as a hot keyword tap: hide the keyboard, show
        // results, search in the current tab, write the text into the field and save it to
        // history.
        searchRecAdapter = SearchRecAdapter(recList, object : SearchRecItemAdapter.OnTextClick {
            override fun onTextClick(text: String) {
                searching = true
                textWatchEnabled = false
                KeyBoard.hideKeyboard(this@SearchActivity)
                mBinding.searchBarLayout.visibility = VISIBLE
                mBinding.rlSearchResult.visibility = VISIBLE
                if (currentTab == 0) {
                    (fragments[currentTab] as SearchResultFragment).searchKeyword(text)
                } else {
                    (fragments[currentTab] as SearchNameResultFragment).setKeyword(text)
                }
                // textWatchEnabled is false here, so this write only resets the flag and posts no
                // suggestion request; the cursor is then moved to the end.
                mBinding.searchEditText.text = Editable.Factory.getInstance().newEditable(text)
                mBinding.searchEditText.setSelection(mBinding.searchEditText.text.length)

                saveSearchHistory(text)
                mBinding.searchClearImage.visibility = GONE
                mBinding.hotLayout.visibility = GONE
                mBinding.historyLayout.visibility = GONE
                mBinding.adsImg.visibility = GONE
            }

        })

        // The keyword written into the field in onAfterInit must not open suggestions, so the
        // first text change is skipped.
        if (initialKeyword != null) {
            textWatchEnabled = false
        }

        val cacheUtil = CacheUtil
        val keyList = cacheUtil.searchHotKey
        // A null or empty cache triggers a network request whose answer reaches hotList through
        // the tipList observer.
        if (keyList.isNullOrEmpty()) {
            viewModel.requestTipListData()
        } else {
            mBinding.hotLayout.visibility = VISIBLE
            hotList.clear()
            hotList.addAll(keyList)
            hotListAdapter.notifyDataSetChanged()
        }

        val searchRecList = cacheUtil.getSearchRank()
        // Same pattern for the ranking list, answered through the rankingList observer.
        if (searchRecList.isNullOrEmpty()) {
            viewModel.requestSearchRankingData()
        } else {
            recList.clear()
            recList.addAll(searchRecList)
            searchRecAdapter.notifyDataSetChanged()
            mBinding.searchRecRecyclerView.visibility = VISIBLE
        }
    }

    /**
     * Registers click listeners on adapters that onInitViews created, so it must run after it.
     */
    override fun setListener() {
        super.setListener()
        mBinding.backImg.setOnClickListener(this::onBackClick)
        mBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Non-empty text hides the home panels and debounces: removeMessages(0) drops any
            // pending request and a new one is posted for 1000 ms. Typing "a", "ab", "abc" within
            // a second leaves one message, and the handler runs once with "abc".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    mBinding.clearImg.visibility = VISIBLE
                    mBinding.historyLayout.visibility = GONE
                    mBinding.adsImg.visibility = GONE
                    mBinding.hotLayout.visibility = GONE
                    mBinding.searchRecRecyclerView.visibility = GONE
                    if (textWatchEnabled) {
                        searchHandler.removeMessages(0)
                        val message = Message()
                        message.what = 0
                        message.obj = s.toString()
                        searchHandler.sendMessageDelayed(message, 1000L)
                    } else {
                        textWatchEnabled = true
                    }
                } else {
                    // Empty text brings back the home panels (history only when it has entries,
                    // the ad only when its image is configured), hides the result bar and
                    // suggestions, and stops both the pending and the running suggestion request.
                    mBinding.clearImg.visibility = VISIBLE
                    mBinding.historyLayout.visibility = if (historyList.isNotEmpty()) VISIBLE else GONE
                    if (AppConfigModel.hasAdvertData() && AppConfigModel.advertData.search_input_under != null && AppConfigModel.advertData.search_input_under.data != null && AppConfigModel.advertData.search_input_under.data.image.length > 0) {
                        mBinding.adsImg.visibility = VISIBLE
                    }
                    mBinding.hotLayout.visibility = VISIBLE
                    mBinding.searchRecRecyclerView.visibility = VISIBLE
                    mBinding.searchBarLayout.visibility = GONE
                    mBinding.searchClearImage.visibility = GONE
                    mBinding.llSearchText.visibility = GONE
                    searchHandler.removeMessages(0)
                    searchJob?.cancel()
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })

        mBinding.searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                // Send or Enter is consumed by returning true; the search only runs on the key's
                // ACTION_UP with non-empty text, and empty text shows a toast instead.
                if (actionId == EditorInfo.IME_ACTION_SEND || keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (keyEvent != null) if (keyEvent.action == KeyEvent.ACTION_UP) if (!TextUtils.isEmpty(mBinding.searchEditText.text.toString())) performSearch(mBinding.searchEditText.text.toString()) else "请输入搜索内容".showToast()
                    return true
                }
                return false
            }
        })

        mBinding.clearImg.setOnClickListener(this::onClearClick)

        // ix is the tapped position in hotList; textWatchEnabled is cleared before the field is
        // written so no suggestions appear.
        hotListAdapter.setOnItemClickListener { _, _, ix ->
            textWatchEnabled = false
            searching = true
            KeyBoard.hideKeyboard(this)
            mBinding.searchBarLayout.visibility = VISIBLE
            mBinding.rlSearchResult.visibility = VISIBLE

            if (currentTab == 0) {
                (fragments[currentTab] as SearchResultFragment).searchKeyword(hotList[ix].word)
            } else {
                (fragments[currentTab] as SearchNameResultFragment).setKeyword(hotList[ix].word)
            }
            mBinding.searchEditText.text = Editable.Factory.getInstance().newEditable(hotList[ix].word)
            mBinding.searchEditText.setSelection(mBinding.searchEditText.text.length)
            saveSearchHistory(hotList[ix].word)
            mBinding.searchClearImage.visibility = GONE
            mBinding.hotLayout.visibility = GONE
            mBinding.historyLayout.visibility = GONE
            mBinding.adsImg.visibility = GONE
        }

        // The search starts 50 ms after the keyboard is hidden, on a new main-thread Handler.
        searchHistoryAdapter.setOnItemClickListener { _, _, ix ->
            textWatchEnabled = false
            searching = true
            KeyBoard.hideKeyboard(this)

            Handler().postDelayed({
                mBinding.searchBarLayout.visibility = VISIBLE
                mBinding.rlSearchResult.visibility = VISIBLE
                // historyList[ix] is read three times in this block; the reorder from
                // saveSearchHistory only happens 200 ms later, so every read sees the same entry.
                if (currentTab == 0) {
                    (fragments[currentTab] as SearchResultFragment).searchKeyword(historyList[ix])
                } else {
                    (fragments[currentTab] as SearchNameResultFragment).setKeyword(historyList[ix])
                }
                mBinding.searchClearImage.visibility = GONE
                mBinding.hotLayout.visibility = GONE
                mBinding.historyLayout.visibility = GONE
                mBinding.adsImg.visibility = GONE

                mBinding.searchEditText.text = Editable.Factory.getInstance().newEditable(historyList[ix])
                mBinding.searchEditText.setSelection(mBinding.searchEditText.text.length)
                saveSearchHistory(historyList[ix])
                searchTextAdapter.searchData = mBinding.searchEditText.text.toString()
            }, 50)
        }

        mBinding.historyClearImg.setOnClickListener(this::onClearHistoryClick)

        // Puts the suggestion's name into the field with the watcher disabled, then searches it
        // directly.
        searchTextAdapter.setOnItemClickListener { _, _, ix ->
            textWatchEnabled = false
            mBinding.searchEditText.text = Editable.Factory.getInstance().newEditable(completeList[ix].name)
            mBinding.searchEditText.setSelection(mBinding.searchEditText.text.length)
            performSearch(mBinding.searchEditText.text.toString())
            searchTextAdapter.searchData = mBinding.searchEditText.text.toString()
        }

        // The ad below the input is loaded and shown only when the advert config has a non-empty
        // image for it.
        if (AppConfigModel.hasAdvertData() && AppConfigModel.advertData.search_input_under != null && AppConfigModel.advertData.search_input_under.data != null && AppConfigModel.advertData.search_input_under.data.image.length > 0) {
            GlideUtil.loadImage(this, mBinding.adsImg, AppConfigModel.advertData.search_input_under.data.image, 8)
            mBinding.adsImg.visibility = View.VISIBLE
        }

        mBinding.adsImg.setOnClickListener(this::onSearchInputAdClick)
        // searchClearImage holds the ad above the results, so its click opens that ad's link.
        mBinding.searchClearImage.setOnClickListener(this::onSearchResultAdClick)

        // Retries the hot keyword request, whose result goes through the tipList observer.
        mBinding.hotRefresh.setOnClickListener(this::onRetryClick)

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Every history emission refills the list, shows it only while the result bar is hidden,
        // and saves it as JSON, including the empty list from onClearHistoryClick.
        viewModel.searchHistory.observe(this) {
            historyList.clear()
            historyList.addAll(it)
            searchHistoryAdapter.notifyDataSetChanged()
            mBinding.historyLayout.visibility = if (historyList.isNotEmpty() && mBinding.searchBarLayout.visibility != VISIBLE) VISIBLE else GONE
            CacheUtil.saveSearchHistory(it.toJson())
        }

        viewModel.tipList.observe(this) {
            // A null or empty answer is ignored, so the current hot keywords stay on screen.
            if (!it.isNullOrEmpty()) {
                mBinding.hotLayout.visibility = VISIBLE
                hotList.clear()
                hotList.addAll(it)
                hotListAdapter.notifyDataSetChanged()
            }
        }

        viewModel.completeList.observe(this) {
            completeList.clear()
            completeList.addAll(it)
            searchTextAdapter.notifyDataSetChanged()
            // The suggestion panel is shown only when the answer has entries.
            mBinding.llSearchText.visibility = if (it.isEmpty()) GONE else VISIBLE
        }

        viewModel.rankingList.observe(this) {
            if (it != null) {
                recList.clear()
                recList.addAll(it)
                searchRecAdapter.notifyDataSetChanged()
                mBinding.searchRecRecyclerView.visibility = VISIBLE
            }
        }

        // favorite works as a one-shot trigger: on true the result ad is shown if configured, then
        // the value goes back to false, and the observer ignores that second emission.
        viewModel.favorite.observe(this) {
            if (it) {
                if (AppConfigModel.hasAdvertData() && AppConfigModel.hasAdvertData() && AppConfigModel.advertData.search_result_up != null && AppConfigModel.advertData.search_result_up.data != null && AppConfigModel.advertData.search_result_up.data.image.length > 0) {
                    GlideUtil.loadImage(this, mBinding.searchClearImage, AppConfigModel.advertData.search_result_up.data.image, 8)
                    mBinding.searchClearImage.visibility = VISIBLE
                }
                viewModel.favorite.value = false
            }
        }
    }


    private fun onBackClick(v: View) {
        finish()
    }

    private fun onRetryClick(v: View) {
        viewModel.requestTipListData()
    }

    /**
     * With an empty field the button closes the screen; otherwise clearing the text fires the
     * watcher's empty branch, which brings back the home panels.
     */
    private fun onClearClick(v: View) {
        if (TextUtils.isEmpty(mBinding.searchEditText.text)) {
            finish()
        } else {
            mBinding.searchEditText.text.clear()
            mBinding.searchBarLayout.visibility = GONE
        }
    }

    private fun onClearHistoryClick(v: View) {
        // Setting an empty list goes through the history observer, which hides the panel and saves
        // the empty history.
        viewModel.searchHistory.value = ArrayList()
    }

    private fun onSearchInputAdClick(v: View) {
        if (AppConfigModel.hasAdvertData()) {
            val url = AppConfigModel.advertData.search_input_under.data.url
            Router.openBrowser(this, url)
        }
    }

    private fun onSearchResultAdClick(v: View) {
        if (AppConfigModel.hasAdvertData()) {
            val url = AppConfigModel.advertData.search_result_up.data.url
            Router.openBrowser(this, url)
        }
    }

    /**
     * Only scheduled when initialKeyword is non-empty, so the non-null assertion holds.
     */
    private fun restoreInitialSearch() {
        performSearch(initialKeyword!!)
    }

    /**
     * Cancels the pending and running suggestion work, hides the keyboard, switches from the home
     * panels to the result area and sends the keyword to the fragment at currentTab. The fragments
     * list must already be filled by bindSearrchResult.
     */
    fun performSearch(searchData: String) {
        searchHandler.removeMessages(0)
        KeyBoard.hideKeyboard(this)
        saveSearchHistory(searchData)
        searching = true
        searchJob?.cancel()
        mBinding.llSearchText.visibility = GONE
        mBinding.searchBarLayout.visibility = VISIBLE
        mBinding.rlSearchResult.visibility = VISIBLE
        mBinding.searchClearImage.visibility = GONE
        mBinding.hotLayout.visibility = GONE
        mBinding.historyLayout.visibility = GONE
        mBinding.adsImg.visibility = GONE
        if (currentTab == 0) {
            (fragments[currentTab] as SearchResultFragment).searchKeyword(searchData)
        }else{
            (fragments[currentTab] as SearchNameResultFragment).setKeyword(searchData)
        }
    }

    private fun saveSearchHistory(searchData: String) {
        // A posted runnable is a message with what 0 on searchHandler, so a later
        // removeMessages(0), such as from typing within 200 ms, also drops this pending save;
        // performSearch calls removeMessages before scheduling it.
        searchHandler.postDelayed({ addToHistory(searchData) }, 200)
    }

    // Moves the keyword to the front of the history, keeping at most 10 entries
    private fun addToHistory(searchData: String) {
        val historyList = viewModel.searchHistory.value
        if (historyList != null) {
            // An existing keyword is moved to the front: [a, b, c] with b gives [b, a, c]. A new
            // keyword on a full list of 10 drops the last entry and is prepended, so the size
            // stays 10.
            if (historyList.contains(searchData)) {
                historyList.remove(searchData)
            } else if (historyList.size >= 10) {
                historyList.removeAt(historyList.size - 1)
            }
            historyList.add(0, searchData)
            // The LiveData's own list is changed in place and then set again so the observers run;
            // a null value means nothing is saved.
            viewModel.searchHistory.value = historyList
        }
    }

    override fun onAfterInit() {
        super.onAfterInit()
        // The tabs and the fragments list are built first, because the delayed initial search
        // below indexes fragments.
        bindSearrchResult()
        val historyManager = FlexboxLayoutManager(this)
        // 0 and 1 are the flexbox row direction and wrap mode, so history chips run left to right
        // and wrap onto new lines.
        historyManager.setFlexDirection(0)
        historyManager.setFlexWrap(1)
        mBinding.historyRecyclerView.layoutManager = historyManager
        mBinding.historyRecyclerView.adapter = searchHistoryAdapter

        val hotManager = FlexboxLayoutManager(this)
        hotManager.setFlexDirection(0)
        hotManager.setFlexWrap(1)
        mBinding.hotRecyclerView.layoutManager = hotManager
        mBinding.hotRecyclerView.adapter = hotListAdapter

        mBinding.associationRecyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.associationRecyclerView.adapter = searchTextAdapter

        mBinding.searchRecRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.searchRecRecyclerView.adapter = searchRecAdapter

        // The field is filled while textWatchEnabled is false, and the search itself runs 200 ms
        // later through restoreInitialSearch.
        if (!initialKeyword.isNullOrEmpty()) {
            mBinding.searchEditText.text = Editable.Factory.getInstance().newEditable(initialKeyword)
            mBinding.searchEditText.setSelection(mBinding.searchEditText.text.length)
            mBinding.searchBarLayout.visibility = VISIBLE
            Handler().postDelayed({ restoreInitialSearch() }, 200)
        }
    }

    /**
     * Builds the two-tab pager: the order in fragments fixes which tab index maps to which
     * fragment, and count 2 matches that list.
     */
    fun bindSearrchResult() {
        fragments.add(resultFragment)
        fragments.add(nameResultFragment)
        pagerAdapter = FragmentAdapter(supportFragmentManager, fragments)
        val commonNavigator = CommonNavigator(this)
        var count = 2
        commonNavigator.setScrollPivotX(0.65f)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return count
            }


            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT)
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setStartInterpolator(AccelerateInterpolator())
                indicator.setColors(Color.parseColor("#F54100"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView = object : SimplePagerTitleView(context) {
                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    }

                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        // currentTab still holds the previous tab here, so the field's current
                        // text is searched again only when the tab actually changes.
                        if (currentTab != index) {
                            when (index) {
                                0 -> (fragments[index] as SearchResultFragment).searchKeyword(mBinding.searchEditText.text.toString())
                                1 -> (fragments[index] as SearchNameResultFragment).setKeyword(mBinding.searchEditText.text.toString())
                            }
                        }
                        currentTab = index
                    }
                }
                simplePagerTitleView.setText(if (index == 0) "影片名" else "演员名")
                simplePagerTitleView.setTextSize(14f)
                simplePagerTitleView.setNormalColor(Color.parseColor("#e6ffffff"))
                simplePagerTitleView.setSelectedColor(Color.parseColor("#e6ffffff"))
                // A title tap only moves the ViewPager; ViewPagerHelper.bind passes the page
                // change to the indicator, which leads to onSelected.
                simplePagerTitleView.setOnClickListener { mBinding.viewPager.currentItem = index }
                return simplePagerTitleView
            }
        })
        mBinding.magicIndicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.currentItem = 0
        commonNavigator.setReselectWhenLayout(false)
        // Marks tab 0 as selected at start; currentTab is already 0, so onSelected runs no search.
        commonNavigator.onPageSelected(0)
    }
}
