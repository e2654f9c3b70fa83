/*
 * Lets the user pick a province, and optionally a city, from scrolling lists filled from the
 * province.json asset. Each list uses a snap helper so scrolling stops on a whole item. When
 * scrolling stops, the first visible row becomes the selected one, and stopping on a province also
 * replaces the city list with that province's cities and resets it to the first. Confirm reads the
 * first visible rows again and reports their names to the listener, sending an empty city name
 * when showCity is false. Back and outside touches do not close the dialog; only Cancel or Confirm
 * do.
 */
package com.dratavan.erban.box.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnobex.android.asmr.R
import com.solnobex.android.asmr.databinding.DialogProvinceBinding
import com.dratavan.erban.box.adapter.CityAdapter
import com.dratavan.erban.box.adapter.ProvinceAdapter
import com.dratavan.erban.box.bean.ProvinceBean
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

class ProvinceDialog(context: Context, private val showCity: Boolean) : AppCompatDialog(context, R.style.ErbanBottomSheetDialog), View.OnClickListener {

    var listener: OnRegionSelectListener? = null

    private val binding = DialogProvinceBinding.inflate(layoutInflater)
    private val provinceAdapter = ProvinceAdapter()
    private val cityAdapter = CityAdapter()

    init {
        setContentView(binding.root)

        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)

        // Fading edges of this length soften the rows at the top and bottom of the province list.
        binding.rvProvince.setFadingEdgeLength(context.resources.getDimensionPixelSize(com.example.resource.R.dimen.dp_35))
        binding.rvProvince.layoutManager = LinearLayoutManager(context)
        LinearSnapHelper().attachToRecyclerView(binding.rvProvince)
        binding.rvProvince.adapter = provinceAdapter

        // Sets up the city list before the province scroll listener and loadProvinces can put
        // cities into cityAdapter.
        initCityList()

        binding.rvProvince.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state is handled, so the selection changes once scrolling has
                // settled, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = binding.rvProvince.layoutManager as LinearLayoutManager
                    val position = layoutManager.findFirstVisibleItemPosition()
                    selectProvinceItem(provinceAdapter, position)
                    if (showCity) {
                        // Guards against an empty province list before data is indexed by
                        // position.
                        if (provinceAdapter.data.isNullOrEmpty()) return
                        cityAdapter.setList(provinceAdapter.data[position]!!.city)
                        selectCityItem(cityAdapter, 0)
                        // The new city list is scrolled to its start so that the first visible
                        // city matches the selected index 0.
                        binding.rvCity.scrollToPosition(0)
                    }
                }
            }
        })
        loadProvinces()
    }

    private fun initCityList() {
        // Without cities the list is hidden and gets no layout manager, adapter or listener.
        // onClick returns before touching it in that case.
        if (!showCity) {
            binding.rvCity.visibility = View.GONE
            return
        }
        binding.rvCity.layoutManager = LinearLayoutManager(context)
        LinearSnapHelper().attachToRecyclerView(binding.rvCity)
        binding.rvCity.adapter = cityAdapter

        binding.rvCity.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = binding.rvCity.layoutManager as LinearLayoutManager
                    val position = layoutManager.findFirstVisibleItemPosition()
                    selectCityItem(cityAdapter, position)
                }
            }
        })
    }

    /**
     * A TypeToken subclass keeps the generic List<ProvinceBean> type at run time, so Gson can
     * build ProvinceBean objects for the list elements.
     */
    class ProvinceListType internal constructor() : TypeToken<List<ProvinceBean>>()

    /**
     * Reads the asset as UTF-8 text and joins its lines without separators, which leaves the JSON
     * valid because JSON line breaks are only whitespace between tokens. The result is parsed into
     * provinces. On a read error the stack trace is printed and the list stays empty, leaving both
     * adapters empty.
     */
    private fun loadProvinces() {
        var provinces = listOf<ProvinceBean>()
        try {
            val inputReader = InputStreamReader(context.assets.open("province.json"), "UTF-8")
            val bufReader = BufferedReader(inputReader)
            var line: String?
            val result = StringBuilder()
            while (bufReader.readLine().also { line = it } != null) {
                result.append(line)
            }
            inputReader.close()
            bufReader.close()

            val str = result.toString()

            provinces = Gson().fromJson(str, ProvinceListType().type)
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        /**
         * The first province and its first city are selected so the selection matches the lists as
         * they first appear, starting at their first row.
         */
        provinceAdapter.setList(provinces)
        selectProvinceItem(provinceAdapter, 0)

        if (provinces.isEmpty()) return

        /**
         * The city list is filled even when showCity is false; the adapter is then simply not
         * attached to any view.
         */
        cityAdapter.setList(provinces[0].city)
        selectCityItem(cityAdapter, 0)
    }

    /**
     * The loop calls setSelectedPosition only when position lies in 0 until size, so it works as a
     * range check. With 5 cities, position 2 selects index 2, while 7, or -1 as
     * findFirstVisibleItemPosition returns when no row is visible, changes nothing.
     */
    private fun selectCityItem(adapter: CityAdapter, position: Int) {
        if (adapter.data.isNullOrEmpty()) return
        val count = adapter.data.size
        for (i in 0 until count) {
            if (i == position) {
                adapter.setSelectedPosition(i)
                break
            }
        }
    }

    /**
     * Same range check as selectCityItem, applied to the province adapter.
     */
    private fun selectProvinceItem(adapter: ProvinceAdapter, position: Int) {
        if (adapter.data.isNullOrEmpty()) return
        val count = adapter.data.size
        for (i in 0 until count) {
            if (i == position) {
                adapter.setSelectedPosition(i)
                break
            }
        }
    }

    /**
     * Same as assigning listener directly; passing null stops the reports.
     */
    fun setOnRegionSelectListener(listener: OnRegionSelectListener?) {
        this.listener = listener
    }

    override fun onClick(view: View) {
        if (view == binding.tvCancel) dismiss()
        if (view == binding.tvConfirm) {
            // The chosen row comes from the first visible position, which is the same rule the
            // idle scroll listeners use to set the selection.
            val layoutManager = binding.rvProvince.layoutManager as LinearLayoutManager
            val pPos = layoutManager.findFirstVisibleItemPosition()
            val province = provinceAdapter.data[pPos]

            if (!showCity) {
                listener?.onRegionSelected(province!!.name, "")
                dismiss()
                return
            }

            val layoutManager2 = binding.rvCity.layoutManager as LinearLayoutManager
            val cPos = layoutManager2.findFirstVisibleItemPosition()
            val city = cityAdapter.data[cPos]
            // With cities shown, the listener is called only when both items exist, but the dialog
            // closes either way.
            if (province != null && city != null) {
                listener?.onRegionSelected(province.name, city.name)
            }
            dismiss()
        }
    }

    /**
     * Placed at the bottom with no dimming behind it, at full width and with a transparent
     * background so the layout draws its own panel.
     */
    override fun show() {
        super.show()
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.BOTTOM
        attributes?.dimAmount = 0.0f
        window?.attributes = attributes
    }

    /**
     * Receives province and city names. city is an empty string when the dialog was built with
     * showCity false.
     */
    interface OnRegionSelectListener {
        fun onRegionSelected(province: String, city: String)
    }
}
