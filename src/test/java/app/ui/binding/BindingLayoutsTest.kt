/*
 * Finds every ViewBinding class compiled into this package by scanning its class-path folder, then
 * builds each one through the first factory it offers: a three-argument inflate into a spare
 * FrameLayout, a one-argument inflate, or bind on a view inflated from the layout that
 * boundLayouts names for it. A binding whose view lookup fails throws out of the reflective call
 * and fails the test. The last check makes sure every entry of boundLayouts was reached, so a
 * binding that drops out of the scan is reported by name.
 */
package app.ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Every binding of this package finds its views in its layout; a layout that lacks one fails here. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    /** Bindings that only bind, by the layout their callers inflate; merge layouts go into a ConstraintLayout. */
    private val boundLayouts = mapOf(
        "CardItemBinding" to "item_filter", "CheckableItemBinding" to "checkable_item",
        "ConstraintAvatarBinding" to "layout_team_option_header", "ConstraintRootBinding" to "constraint_root",
        "ContainerBinding" to "container", "FilterPanelBinding" to "filter_panel0",
        "GroupedItemBinding" to "layout_action_item_options", "GroupedLabelBinding" to "layout_record_option",
        "ImageItemBinding" to "item_take_photo_option", "ImagePreviewBinding" to "image_preview",
        "LinearTextListBinding" to "linear_text_list", "ListRowDetailBinding" to "list_row_detail",
        "SearchBarBinding" to "item_config_header", "StatsPanelBinding" to "stats_panel",
        "TextOnlyBinding" to "item_text_only",
    )

    @Test
    fun everyBindingFindsTheViewsOfItsLayout() {
        // The app theme lets the layouts resolve their theme attributes while they inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val bound = mutableSetOf<String>()
        // The package's classes are listed from the folder the class loader serves, and
        // File(toURI) expects that folder, not a jar. Names with '$' are nested or inner classes
        // and are skipped.
        val classes = javaClass.classLoader!!.getResources("app/ui/binding").toList()
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { it.endsWith(".class") && '$' !in it }
            .map { Class.forName("app.ui.binding." + it.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
        for (cls in classes) {
            // Keys each public method by name plus parameter count, so inflate(inflater, parent,
            // attach) becomes "inflate3" and overloads with one name stay apart.
            val methods = cls.methods.associateBy { it.name + it.parameterTypes.size }
            // The three-argument inflate is tried first. bind is used only for classes listed in
            // boundLayouts, and any other class is skipped by continue.
            val binding = when {
                "inflate3" in methods -> methods["inflate3"]!!.invoke(null, inflater, FrameLayout(context), false)
                "inflate1" in methods -> methods["inflate1"]!!.invoke(null, inflater)
                "bind1" in methods && cls.simpleName in boundLayouts -> {
                    // The layout id is read by field name from R.layout, so a name missing there
                    // throws NoSuchFieldException.
                    val layout = R.layout::class.java.getField(boundLayouts[cls.simpleName]).getInt(null)
                    val parent = ConstraintLayout(context)
                    // For the two layouts flagged here, inflate attaches to the parent and returns
                    // that parent, as a merge layout needs. Every other layout is inflated
                    // detached and returns its own root.
                    val merge = layout == R.layout.layout_action_item_options || layout == R.layout.item_take_photo_option
                    val view = inflater.inflate(layout, parent, merge)
                    // invoke gets a null receiver, so bind is called as a static method on the
                    // inflated view.
                    methods["bind1"]!!.invoke(null, view)
                }
                else -> continue
            }
            // The class name is the failure message, so a null root names its binding.
            assertNotNull(cls.simpleName, (binding as ViewBinding).root)
            bound += cls.simpleName
        }
        // Subtracting the reached names leaves any boundLayouts key whose class the scan never
        // built. Comparing against an empty set prints those names on failure.
        assertEquals(emptySet<String>(), boundLayouts.keys - bound)
    }
}
