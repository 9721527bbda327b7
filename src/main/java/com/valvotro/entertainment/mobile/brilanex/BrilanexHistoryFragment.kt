/*
 * Shows history entries from HistoryRepository in a vertical list, with a button that hides the
 * fragment's container. onCreateView inflates the layout and wires the list and the button, then
 * onViewCreated calls loadHistory, which needs recyclerView to be set already.
 */
package com.valvotro.entertainment.mobile.brilanex

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import history.HistoryAdapter
import history.HistoryRepository
import resources.LayoutIds
import resources.ViewIds

class BrilanexHistoryFragment : Fragment() {

lateinit var adapter: HistoryAdapter
lateinit var recyclerView: RecyclerView
    lateinit var snpButton: ImageView
/**
 * Each call reads the entries again and swaps in a new adapter. Call it only after onCreateView,
 * or the lateinit recyclerView throws UninitializedPropertyAccessException.
 */
fun loadHistory() {
    val entries = HistoryRepository.getEntries()
Log.d("Brilanex History", entries.toString())
    adapter = HistoryAdapter(entries)
    recyclerView.adapter = adapter
    adapter.notifyDataSetChanged()

}

        override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View {
    val view = inflater.inflate(
            LayoutIds.fragment_brilanex_history,
            container,
            false
    )
        recyclerView = view.findViewById(ViewIds.brilanex_history_feed)
        recyclerView.layoutManager = LinearLayoutManager(context)
    snpButton = view.findViewById(ViewIds.snp_button)

    // Hides the view's parent container rather than removing the fragment. If the inflated view
    // has no parent, nothing is hidden and an error is logged.
    snpButton.setOnClickListener { clickedView ->
        // Get the parent view and set its visibility to GONE
        val parentView = view.parent as? View
            if (parentView != null) {
            parentView.visibility = View.GONE
            } else {
            Log.e("BrilanexHistoryFragment", "Parent container not found!")
            }
    }

    return view
        }

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs after onCreateView has returned, so recyclerView is initialized here.
    loadHistory()
        }

}
