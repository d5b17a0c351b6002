/*
 * Shows two template lists in a settings fragment. A horizontal list holds recent watermark
 * records observed from the view model. A two-column grid below holds the fixed built-in
 * templates. The recent adapter shares a list that the observer refills in place. Both lists get
 * spacing decorations and click handlers that receive this fragment. The binding is cleared in
 * onDestroyView, so it is only touched while the view exists.
 */
package app.watermark

import android.os.Bundle
import app.settings.BaseSettingFragment
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.ImageLoader
import app.watermark.Watermark as NormalItem
import app.ui.binding.ScrollListBinding
import com.torravia.cammark.watermark.viewmodel.TemplateViewModel
import com.torravia.cammark.watermark.ui.WatermarkEditViewModel
import app.watermark.model.WatermarkRecord
import com.torravia.cammark.R

class WatermarkTemplateFragment : BaseSettingFragment() {
    /**
     * Nullable because the view can be destroyed while the fragment lives on; it is valid only
     * between inflateRootView and onDestroyView.
     */
    private var binding: ScrollListBinding? = null

    /**
     * Set in onViewCreated; touching it earlier throws.
     */
    private lateinit var allAdapter: WatermarkListAdapter

    private lateinit var recentAdapter: WatermarkListAdapter2

    /**
     * Shared with the recent adapter, which reads this same list; the observer updates it in place
     * rather than replacing it.
     */
    private val recentList: ArrayList<WatermarkRecord> = ArrayList()

    /**
     * Created on first access of value; the factory needs the fragment attached, because it reads
     * the activity's application.
     */
    internal val viewModelLazy = viewModels<TemplateViewModel> { WatermarkEditViewModel.Factory(requireActivity().application) }

    /**
     * The last argument is the template id. Ids 13 and 12 are listed out of order, so the grid
     * position and the id differ for the last two entries.
     */
    private val templates = listOf(
        NormalItem(R.drawable.ic_watermark_template_0, R.string.pzsjdk_app_a_c_i, 0),
        NormalItem(R.drawable.ic_watermark_template_1, R.string.pzsjdk_app_e_r, 1),
        NormalItem(R.drawable.ic_watermark_template_2, R.string.pzsjdk_app_c_t, 2),
        NormalItem(R.drawable.ic_watermark_template_3, R.string.pzsjdk_app_p_m, 3),
        NormalItem(R.drawable.ic_watermark_template_4, R.string.pzsjdk_app_d_p, 4),
        NormalItem(R.drawable.ic_watermark_template_5, R.string.pzsjdk_app_a_w, 5),
        NormalItem(R.drawable.ic_watermark_template_6, R.string.pzsjdk_app_m_m, 6),
        NormalItem(R.drawable.ic_watermark_template_7, R.string.pzsjdk_app_c_w, 7),
        NormalItem(R.drawable.ic_watermark_template_8, R.string.pzsjdk_app_t_p_o_s, 8),
        NormalItem(R.drawable.ic_watermark_template_9, R.string.pzsjdk_app_b_n, 9),
        NormalItem(R.drawable.ic_watermark_template_10, R.string.pzsjdk_app_t_s_o, 10),
        NormalItem(R.drawable.ic_watermark_template_11, R.string.pzsjdk_app_c_k, 11),
        NormalItem(R.drawable.ic_watermark_template_13, R.string.pzsjdk_delivered, 13),
        NormalItem(R.drawable.ic_watermark_template_12, R.string.pzsjdk_app_sanitation_cleaning, 12)
    )

    /**
     * Not assigned in this fragment; callers set it.
     */
    var onTemplateSelected: ((Int, WatermarkRecord?) -> Unit)? = null

    override fun inflateRootView(): View {
        binding = ScrollListBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view tree from being held while the fragment
        // lives on.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must exist before the observer is added, since the observer notifies it.
        recentAdapter = WatermarkListAdapter2(recentList)

        // Bound to the view lifecycle, so no updates arrive after onDestroyView nulls the binding.
        viewModelLazy.value.templates.observe(viewLifecycleOwner) { list ->
            recentList.clear()
            recentList.addAll(list)

            // With an empty result the whole recent section is hidden; the adapter is only
            // notified when there is something to show.
            if(recentList.isNotEmpty()) {
                binding!!.contentLayout.visibility = View.VISIBLE
                recentAdapter.notifyDataSetChanged()
            } else
                binding!!.contentLayout.visibility = View.GONE
        }

        // Called after the observer is registered, so the loaded templates reach it.
        viewModelLazy.value.load()

        binding!!.topList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        val builder = ImageLoader.builder(requireContext())
        builder.edgeSpacing = true
        // The recent row uses spacing 8 and the grid uses 16, both with edge spacing on.
        builder.spacing(8)

        builder.build().attachTo(binding!!.topList)

        recentAdapter.onItemClickListener = WatermarkDataCallback(this)

        binding!!.topList.adapter = recentAdapter
        binding!!.topList.addOnItemTouchListener(KeyUtil())


        // recyclerView 2 ---------------------------------------------

        binding!!.bottomList.layoutManager = GridLayoutManager(requireContext(), 2)

        val builder2 = ImageLoader.builder(requireContext())
        builder2.edgeSpacing = true
        builder2.spacing(16)

        builder2.build().attachTo(binding!!.bottomList)

        allAdapter = WatermarkListAdapter(templates)
        allAdapter.itemClickListener = WatermarkItemClickHandler2(
            this
        )

        binding!!.bottomList.adapter = allAdapter
    }


}
