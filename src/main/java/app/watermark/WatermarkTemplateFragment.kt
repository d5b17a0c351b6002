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

class WatermarkTemplateFragment : BaseSettingFragment() {
    /**
     * Nullable because the view can be destroyed while the fragment lives on; it is valid only
     * between inflateRootView and onDestroyView.
     */
    private var binding: ScrollListBinding? = null

    private lateinit var allAdapter: WatermarkListAdapter

    private lateinit var recentAdapter: WatermarkListAdapter2

    /**
     * One list instance is shared with recentAdapter, so it is updated in place instead of being
     * replaced.
     */
    private val recentList: ArrayList<WatermarkRecord> = ArrayList()

    internal val viewModelLazy = viewModels<TemplateViewModel> { WatermarkEditViewModel.Factory(requireActivity().application) }

    /**
     * The third argument is not in list order: 13 comes before 12, so the grid position and that
     * value differ for the last two items.
     */
    private val templates = listOf(
        NormalItem(2131231206, 2132017417, 0),
        NormalItem(2131231221, 2132017475, 1),
        NormalItem(2131231214, 2132017462, 2),
        NormalItem(2131231236, 2132017538, 3),
        NormalItem(2131231237, 2132017469, 4),
        NormalItem(2131231205, 2132017432, 5),
        NormalItem(2131231232, 2132017515, 6),
        NormalItem(2131231215, 2132017464, 7),
        NormalItem(2131231234, 2132017592, 8),
        NormalItem(2131231208, 2132017436, 9),
        NormalItem(2131231261, 2132017598, 10),
        NormalItem(2131231212, 2132017451, 11),
        NormalItem(2131231219, 2132017659, 13),
        NormalItem(2131231217, 2132017570, 12)
    )

    var onTemplateSelected: ((Int, WatermarkRecord?) -> Unit)? = null

    override fun inflateRootView(): View {
        binding = ScrollListBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created before the observer is registered, because the observer calls
        // notifyDataSetChanged on it.
        recentAdapter = WatermarkListAdapter2(recentList)

        // Observed with viewLifecycleOwner so updates stop once the view is destroyed and binding
        // becomes null.
        viewModelLazy.value.templates.observe(viewLifecycleOwner) { list ->
            recentList.clear()
            recentList.addAll(list)

            // An empty result hides the recent row completely instead of showing an empty strip.
            if(recentList.isNotEmpty()) {
                binding!!.contentLayout.visibility = View.VISIBLE
                recentAdapter.notifyDataSetChanged()
            } else
                binding!!.contentLayout.visibility = View.GONE
        }

        // load() runs after the observer is registered, so its result is delivered to the
        // observer.
        viewModelLazy.value.load()

        binding!!.topList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        val builder = ImageLoader.builder(requireContext())
        builder.edgeSpacing = true
        // The horizontal recent row uses 8 of spacing and the two-column grid uses 16, with edge
        // spacing on for both.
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
