/*
 * Shows subscription products in a RecyclerView, keeps exactly one of them marked as selected, and
 * runs a countdown for products whose timer has not finished. The adapter owns the product list,
 * the selected index and a map of timers keyed by a tag from PaySdkManager. Each view holder fills
 * the common views and, while a countdown is running, replaces any timer already stored under the
 * same key. When a timer ends, the adapter either removes the product and restores the selection,
 * or swaps the countdown for the description. Selection changes reach the views as a Bundle
 * payload, and cancelTimer stops every timer when the page closes.
 */
package com.base.subscribe.base.adapter

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.HandlerCompat
import androidx.recyclerview.widget.RecyclerView
import app.subscribe.ui2.AppLogger
import app.subscribe.ui2.CommonUtils
import app.subscribe.ui2.MainThreadHandler
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.module.product.adapter.BaseDiffAdapter
import com.base.subscribe.utils.CountDownTimeUtils
import com.base.subscribe.utils.MyCountDownTimer
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

/**
 * product item 的adapter基类
 *
 * @param productPage 页面标识
 */

abstract class SubBaseProductAdapter(private val productPage: String):
    BaseDiffAdapter<SubBaseProductAdapter.BaseViewHolder>(){
    /**
     * EXTRA_NOTIFY_SELECT is the payload key that onNotifyDiffViewHolder checks. REMOVE_TOKEN tags
     * the delayed removal callback so that any earlier pending one can be dropped.
     */
    companion object{
        private const val TAG = "SubBaseProductAdapter"
        /**
         * 局部刷新选中状态的标记
         */
        private const val EXTRA_NOTIFY_SELECT = "notify_select"

        // 这个主要是用于倒计时结束，移除数据后，界面刷新
        private const val REMOVE_TOKEN = "REMOVE_NOTIFY"
    }


    /**
     * 当前所有产品
     */
    val products = mutableListOf<ProductEntity>()
    /**
     * 当前选中 position
     */
    private var mSelectPos = 0
    /**
     * 当前选择的产品信息
     */
    var mSelectProduct: ProductEntity? = null

    /**
     * 移除倒计时结束的item，默认移除
     */
    var isRemoveCountDownProduct:Boolean = true

    /**
     * 选择监听
     */
    var onSelectProductListener: ((ProductEntity, Int) -> Unit)? = null

    /**
     * 倒计时结束 移除item后，界面 延迟刷新回调
     */
    var countDownRemoveItemListener: (() -> Unit)? = null


    /**
     * Shared with every holder through handleCountDown. A new timer for an existing key cancels
     * the old one first, removeData drops a key's entry, and cancelTimer cancels and clears them
     * all.
     */
    private val mTimerMap = ConcurrentHashMap<String, MyCountDownTimer>()

    /**
     * Every view is looked up by id and may be null, so a layout can leave any of them out and
     * each access is null-checked. Subclasses put extra binding in onProductBound, which runs
     * after the common views are filled.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * 方块
         */
        val itemBox: View? = itemView.findViewById(R.id.sub_item_box)
        /**
         * 顶部特殊文案
         */
        val tvProductScript: TextView? = itemView.findViewById(R.id.sub_script)
        /**
         * 产品名称
         */
        val tvProductName: TextView? = itemView.findViewById(R.id.sub_name)
        /**
         * 产品时间倒计时
         */
        val tvCountDown: TextView? = itemView.findViewById(R.id.sub_countDown)

        /**
         * 原价
         */
        val tvProductOriginPrice: TextView? = itemView.findViewById(R.id.sub_origin_price)
        /**
         * 现价
         */
        val tvProductPrice: TextView? = itemView.findViewById(R.id.sub_price)
        /**
         * 描述
         */
        val tvProductDescribe: TextView? = itemView.findViewById(R.id.sub_describe)


        // Copies data.isCurrentSelected onto every view's selected state, so state-based drawables
        // and colours in the layout follow the current selection.
        private fun checkSelect(data: ProductEntity, position: Int) {
            itemBox?.isSelected = data.isCurrentSelected
            tvProductScript?.isSelected = data.isCurrentSelected
            tvProductName?.isSelected = data.isCurrentSelected
            tvProductPrice?.isSelected = data.isCurrentSelected
            tvProductOriginPrice?.isSelected = data.isCurrentSelected
            tvProductDescribe?.isSelected = data.isCurrentSelected
            tvCountDown?.isSelected = data.isCurrentSelected
        }

        /**
         * 各种价格、描述 的处理
         */
        private fun setPriceAndDescribe(data: ProductEntity, position: Int){
            // Resets visibility because holders are recycled and an earlier bind may have hidden
            // these views. handleCountDown can hide the description again after this.
            tvProductOriginPrice?.visibility = View.VISIBLE
            tvProductPrice?.visibility = View.VISIBLE
            tvProductDescribe?.visibility = View.VISIBLE

            // The !! throws if CommonUtils.application has not been set before the first bind.
            val ctx = CommonUtils.application!!

            // 先拿到货币符号: $
            val moneySymbol = ctx.resources.getString(R.string.str_sub_money_symbol)

            /******************* 划线原价 *******************/
            // 售卖价格与显示价格相同时隐藏原价
             if (data.sku.price == data.sku.showPrice){
                // INVISIBLE keeps the view's space in the layout, so the rows do not shift when
                // the original price is hidden.
                tvProductOriginPrice?.visibility = View.INVISIBLE
            }else{
                 tvProductOriginPrice?.visibility = View.VISIBLE
            }

            // 通过 TextPaint 给原价加删除线
            tvProductOriginPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG

            // 拼接 原价
            val originPriceBuilder = StringBuilder().apply {
                // The price is divided by 100 before display: a price of 1999 shows as the symbol
                // followed by 19.99. Dividing by 100 always ends in a finite decimal, so divide
                // needs no scale, and toPlainString avoids exponent notation.
                append(moneySymbol)
                append(
                    BigDecimal.valueOf(data.sku.price)
                        .divide(BigDecimal(100)).toPlainString()
                )
            }

            tvProductOriginPrice?.text = originPriceBuilder.toString()

            /******************* 价格 *******************/
            var descriptionStr: String

            // Channel 18 reads its text from external.extDetail and every other channel from
            // sku.detail. A null on either path becomes an empty string.
            if (data.sku.payChannel == 18){
                // 渠道 18 使用扩展描述
                descriptionStr = data.external?.extDetail ?: ""
            }else {
                // 其他渠道 使用 sku 描述
                descriptionStr = data.sku.detail ?: ""
            }

            // Logs the replace flag and the chosen description, which decide which view gets which
            // text below.
            AppLogger.log(
                TAG,
                "处理价格、描述-> position:$position 是否替换:${data.external?.isReplaceDes() == true}, 描述信息:$descriptionStr"
            )

            // 判断是否是价格描述*替换
            if (data.external?.isReplaceDes() == true){
                // 直接显示文案

                if (descriptionStr.indexOf("/") > -1){
                    // 价格在描述上
                    tvProductPrice?.text = StringBuilder().apply {
                        // In replace mode, a description containing "/" gets the currency symbol
                        // in front, so "9.99/mo" is shown as "$9.99/mo". Without a "/", the text
                        // is shown as it is.
                        append(moneySymbol)
                        append(setDeleteLineText(descriptionStr))
                    }.toString()
                }else{
                    // 价格未在描述上
                    tvProductPrice?.text = setDeleteLineText(descriptionStr)
                }

                // In replace mode the roles swap: the price slot shows the description, and the
                // describe view shows showPrice divided by 100. That text is set only when
                // getShowPrice invokes this callback.
                PaySdkManager.getShowPrice(data.sku){
                    showPrice ->
                    tvProductDescribe?.text =
                        "$moneySymbol${BigDecimal.valueOf(data.sku.showPrice).divide(BigDecimal(100)).toPlainString()}"
                }

            }else{
                // 不是替换文案
                PaySdkManager.getShowPrice(data.sku){
                        // In the normal mode the price slot gets showPrice divided by 100 inside
                        // the callback, while the description is set right away below.
                        showPrice ->
                    tvProductPrice?.text = "$moneySymbol${BigDecimal.valueOf(data.sku.showPrice).divide(BigDecimal(100)).toPlainString()}"
                }


                tvProductDescribe?.text = setDeleteLineText(descriptionStr)
            }
        }

        // A hook that returns the text unchanged. Subclasses can override it to return styled
        // text, and it is applied to the script, name, price and description strings.
        open fun setDeleteLineText(sourceText: String): CharSequence{
            return sourceText
        }

        /**
         * 倒计时timer
         *
         * @param data 数据Model
         * @param onTimeEnd timer end 后的回调
         */
        private fun startCountDownTime(page: String, data: ProductEntity,
                                       timerMap: ConcurrentHashMap<String, MyCountDownTimer>,
                                       onTimeEnd: ((ProductEntity) -> Unit)? = null){


            // The timer key arrives through the getTimerTag callback. A timer already stored under
            // that key is cancelled, so at most one timer per key keeps writing to a countdown
            // view.
            PaySdkManager.getTimerTag(data.sku,page){
                    key ->
                val cancelTimer: MyCountDownTimer? = timerMap[key]
                if (null != cancelTimer){
                    cancelTimer.cancel()
                }
                // The start time comes from ProductDownTimeManager.getAllRemainderTime for this
                // key and the product's interval, which is 0 when external is null.
                val newTimer = MyCountDownTimer(
                    ProductDownTimeManager.getAllRemainderTime(key, data.external?.interval ?: 0),
                    10
                )
                timerMap[key] = newTimer
                newTimer.start(object: MyCountDownTimer.DefaultTimerCallBack(){
                    override fun onStart(startTimes: Long) {
                        super.onStart(startTimes)
                        // Both onStart and onTick format the remaining time through
                        // CountDownTimeUtils into tvCountDown.
                        tvCountDown?.text = CountDownTimeUtils.getCountDownTimeStr(startTimes)
                    }

                    override fun onTick(times: Long) {
                        tvCountDown?.text = CountDownTimeUtils.getCountDownTimeStr(times)
                    }

                    override fun onFinish() {
                        // 回到主线程通知倒计时结束
                        MainThreadHandler.mainHandler.post {
                            if (null != onTimeEnd){
                                onTimeEnd(data)
                            }
                        }

                    }

                })
            }

        }

        /**
         * 处理倒计时的显示
         *
         * @param page productPage 页面标识
         */
        fun handleCountDown(page: String, data: ProductEntity,timerMap: ConcurrentHashMap<String, MyCountDownTimer>, onTimeEnd: (ProductEntity) -> Unit){
            // If the countdown has already finished for this page, the description is shown and no
            // timer is started. Otherwise the description is hidden only when the layout has a
            // countdown view, and a timer is started either way.
            if (data.isDownTimeFinished(page)){
                // 处理 描述 和 倒计时的逻辑
                tvProductDescribe?.visibility = View.VISIBLE
                tvCountDown?.visibility = View.INVISIBLE
            }else{
                tvCountDown?.let {
                    tvProductDescribe?.visibility = View.INVISIBLE
                    it.visibility = View.VISIBLE
                }

                /**
                 * 倒计结束
                 *
                 */
                startCountDownTime(page, data, timerMap, onTimeEnd)
            }
        }

        // The order is selection state, top script, name, prices and then the subclass hook.
        // Because onProductBound runs last, it can override anything set before it.
        fun onBind(data: ProductEntity, position: Int){
            checkSelect(data, position)

            // 处理顶部文案
            tvProductScript?.let {
                // Blank or missing script text removes the view with GONE, so it takes no space.
                it.visibility = if (data.external?.skuTopScript.isNullOrBlank()){
                    View.GONE
                }else{
                    View.VISIBLE
                }
            }
            tvProductScript?.text = setDeleteLineText(data.external?.skuTopScript ?: "")


            // 产品名称
            tvProductName?.text = setDeleteLineText(data.sku.name)

            setPriceAndDescribe(data, position)

            onProductBound(data)
        }


        abstract fun onProductBound(data: ProductEntity)

    }

    /**
     * Cancels every running timer and empties the map, so no callback later writes to views of a
     * closed page.
     */
    fun cancelTimer(){
        mTimerMap.values.onEach {
            it.cancel()
        }
        mTimerMap.clear()
    }


    fun getMSelectPos(): Int {
        return mSelectPos
    }

    /**
     * 设置点击的index
     */
    fun setMSelectPos(index: Int){
        // A negative index selects 0, an index inside the list is used as given, and an index at
        // or beyond size keeps the old value. With size 3, index -2 gives 0 and index 5 keeps the
        // previous position. The list must not be empty, because products[mSelectPos] is read
        // next.
        when{
            /**
             * 选中的小于0  默认选中第一个
             */
            index < 0 -> {
                mSelectPos = 0
            }
            /**
             * 合法的 index 才更新，其余情况保持原值
             */
            index < products.size -> {
                mSelectPos = index
            }
        }

        // All flags are cleared before one is set, so exactly one product carries
        // isCurrentSelected afterwards.
        products.onEach {
            it.isCurrentSelected = false
        }

        val selectProduct = products[mSelectPos]
        selectProduct.isCurrentSelected = true

        mSelectProduct = selectProduct
        onSelectProductListener?.let {
            it(selectProduct, mSelectPos)
        }
    }



    override fun getItemCount(): Int {
        return products.size
    }


    /**
     * 刷新数据后，按数据中的选中标记初始化选中
     */
    fun setProductData(data: MutableList<ProductEntity>){
        // Replaces the contents of the list and calls setMSelectPos for each product that arrives
        // with the selected flag. If none is flagged, mSelectPos and mSelectProduct keep their
        // earlier values. This method does not notify the adapter.
        products.run {
            clear()
            addAll(data)
            onEachIndexed { index, productEntity ->
                if ((productEntity.isCurrentSelected) ){
                    // 选中第一个带选中标记的产品，setMSelectPos 会清除其余标记
                    setMSelectPos(index)
                    return@onEachIndexed
                }
            }
        }
    }

    /**
     * indexOf matches by equals. Nothing happens if the product is no longer in the list, for
     * example when its timer ends after the data was replaced.
     */
    private fun removeData(data: ProductEntity){
        val index = products.indexOf(data)

        /**
         * 索引合法时才移除
         */
        if ((index > -1) && (index < products.size)){
            products.removeAt(index)
            notifyItemRemoved(index)
            // The full refresh rebinds every holder, so the position captured in each click
            // listener matches the shifted list.
            notifyDataSetChanged()

            // 移除对应的倒计时 timer
            PaySdkManager.getTimerTag(data.sku,productPage){
                    key ->
                mTimerMap.remove(key)
            }

            if (products.isNotEmpty()){

                // If the removed product was the selected one, selection falls back to index 0,
                // the views get a selection payload, and the listener is told. Otherwise the
                // selected product is looked up again because positions have shifted: with the
                // selection at 3 and index 1 removed, it becomes 2.
                val dataId = data.sku.id
                // 如果是倒计时结束了的是正在选中的item

                val pSelectId = mSelectProduct?.sku?.id
                if (dataId == pSelectId){

                    // 刷新选中值
                    setMSelectPos(0)

                    mSelectProduct?.let { selectProduct ->
                        AppLogger.log(TAG, "倒计时结束后选中 position:$mSelectPos name:${selectProduct.sku.name}")

                        val notifyBundle = Bundle()
                        notifyBundle.putBoolean(EXTRA_NOTIFY_SELECT, true)
                        notifyDataDiffChanged(notifyBundle)
                        // 这是外界传过来的监听
                        onSelectProductListener?.let {
                            // 重新选择
                            it(selectProduct, this.mSelectPos)
                        }

                    }

                }else{
                    val selectIndex = products.indexOf(mSelectProduct)
                    if (selectIndex != -1){
                        /**
                         * 通过 index 重新设置选中
                         */
                        setMSelectPos(selectIndex)
                    }
                }

            }

            // 延迟移除事件
            MainThreadHandler.mainHandler.removeCallbacksAndMessages(REMOVE_TOKEN)
            // Any earlier pending callback is removed first, so several timers ending within 150
            // ms produce only one countDownRemoveItemListener call.
            HandlerCompat.postDelayed(MainThreadHandler.mainHandler, RemoveRunnable(), REMOVE_TOKEN, 150)
        }

    }
    /**
     * Calls the outer adapter's listener when it runs, so it reads whatever listener is set at
     * that moment.
     */
    inner class RemoveRunnable: Runnable{
        override fun run() {
            this@SubBaseProductAdapter.countDownRemoveItemListener?.let {
                it()
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // The guard skips positions beyond the list, which can happen if the list shrank before
        // the bind.
        if (position >= products.size) return

        val data = products[position]

        holder.onBind(data, position)

        // When the countdown ends, the product is removed if isRemoveCountDownProduct is set.
        // Otherwise this holder's countdown view is hidden and its description is shown.
        holder.handleCountDown(productPage, data, mTimerMap){
            data ->
            if (isRemoveCountDownProduct){
                removeData(data)
            }else{
                holder.tvCountDown?.visibility = View.INVISIBLE
                holder.tvProductDescribe?.visibility = View.VISIBLE
            }
        }

        // The selected state of the item box decides whether the click is new, so a click on the
        // row that is already selected changes nothing.
        holder.itemBox?.setOnClickListener {
            // 要判断是否当前选中
            if (holder.itemBox?.isSelected == true){
                // 相同的选中不处理
                AppLogger.log(TAG, "点击的当前选中")
                return@setOnClickListener
            }
            val oldPos = mSelectPos
            // 设置选中的位置
            setMSelectPos(position)

            onSelectProductListener?.let {
                it(data, position)
            }

            // 选中改变时局部刷新
            if (oldPos != -1){
                // The payload lets onNotifyDiffViewHolder update only the selected state, without
                // a full rebind.
                val changeBundle = Bundle()
                changeBundle.putBoolean(EXTRA_NOTIFY_SELECT, true)
                notifyDataDiffChanged(changeBundle)
            }

        }
    }

    /**
     * Only the item box's selected state is refreshed from the product flag. The other views get
     * theirs from checkSelect on a full bind.
     */
    override fun onNotifyDiffViewHolder(holder: BaseViewHolder, position: Int, payloads: Bundle?) {
        payloads?.let { bundle ->
            if (position >= products.size) return
            // 检查选中状态的变化
            if (bundle.getBoolean(EXTRA_NOTIFY_SELECT, false)) {
                holder.itemBox?.isSelected = products[position].isCurrentSelected
            }
        }
    }



}
