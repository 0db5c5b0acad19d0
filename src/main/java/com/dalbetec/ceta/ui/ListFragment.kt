/*
 * Shows the loaded specifications in a list the user can filter by typing, and opens the detail
 * screen when a row is tapped. onCreateView loads every specification into the adapter's _list on
 * the shared IO thread. It then switches to the UI thread and applies the current filter text,
 * which builds the visible list. Each text change filters _list into list again, and the adapter
 * reads only list for its count and rows. Tapping a row passes that row's stored objectId to the
 * hosting AppActivity.
 */
package com.dalbetec.ceta.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetec.ceta.App
import com.dalbetec.ceta.R
import com.dalbetec.ceta.databinding.ListFragmentBinding
import com.dalbetec.ceta.model.Specification
import com.dalbetec.ceta.runOnIoThread

class ListFragment : Fragment() {
    /**
     * Assigned in onCreateView; being lateinit, reading it earlier throws.
     */
    lateinit var binding: ListFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = ListFragmentBinding.inflate(inflater)
        val specsAdapter = Adapter()
        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter =
            specsAdapter
        binding.filterBy.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each change filters the full loaded list again and redraws all rows; until loading
            // finishes, _list is empty, so the result is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    specsAdapter.filter(it.toString().trim())
                    specsAdapter.notifyDataSetChanged()
                }
            }
        })

        // A pull only hides the spinner; nothing is reloaded here.
        binding.swipeToRefresh.setOnRefreshListener {
            binding.swipeToRefresh.isRefreshing = false
        }

        // The spinner stays visible until the background load below posts its result back.
        binding.swipeToRefresh.isRefreshing = true
        // The database read runs on the IO thread; activity?. skips the UI step when the fragment
        // is no longer attached.
        runOnIoThread {
            specsAdapter._list =
                App.mSpecsDb.getSpecificationList().toList()
            activity?.runOnUiThread {
                binding.swipeToRefresh.isRefreshing = false
                // This applies any text typed during loading, because filter calls made then ran
                // against an empty list.
                specsAdapter.filter(binding.filterBy.text.toString().trim())
                specsAdapter.notifyDataSetChanged()
            }

        }

        return binding.root
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val line1: TextView = itemView.findViewById(R.id.line1)
        val line2: TextView = itemView.findViewById(R.id.line2)
        val line3: TextView = itemView.findViewById(R.id.line3)
        /**
         * Set on every bind, so the click listener created once per holder sends the id of the row
         * it currently shows.
         */
        var objectId = ""
    }

    inner class Adapter() : RecyclerView.Adapter<ViewHolder>(

    ) {
        /**
         * _list holds every loaded specification, and list is the filtered subset that is actually
         * displayed.
         */
        var _list: List<Specification> = emptyList()
        private var list: List<Specification> = emptyList()

        /**
         * Returns item count included filtered attributes
         */
        override fun getItemCount(): Int = list.size

        init {
            setHasStableIds(false)
        }

        /**
         * create view holder for every item in the list
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false)
            val holder = ViewHolder(v)
            // The cast requires the host activity to be AppActivity and throws for any other host.
            holder.itemView.setOnClickListener {
                (activity as AppActivity).showDetail(holder.objectId)
            }
            return holder
        }

        /**
         * attach data from database to the ViewHolder
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            list[position].let { m ->
                holder.objectId = m.ObjectId
                holder.line1.text = m.Manufacturer
                holder.line2.text = m.Model
                holder.line3.text =
                    formatDescription(
                        m.RecordID,
                        m.SerialNoStart,
                        m.SerialNoEnd
                    )
            }
        }


        /**
         * build the description line shown for an item in the list
         */
        private fun formatDescription(
            recordID: String,
            serialNoStart: String?,
            serialNoEnd: String?
        ): String {
            // True only when both bounds are non-null and equal all in any case: ALL and all give
            // "R1 (Serial: All)", while 100 and 200 give "R1 (Serial: 100 - 200)".
            val serialAll =
                !(serialNoStart == null || serialNoEnd == null) &&
                        serialNoStart.equals("all", ignoreCase = true) &&
                        serialNoEnd.equals("all", ignoreCase = true)

            return "$recordID " + if (serialAll) "(Serial: All)" else "(Serial: $serialNoStart - $serialNoEnd)"
        }

        fun filter(searchWord: String) {
            // An empty search shows the full list again.
            if (searchWord.isEmpty()) {
                list = _list
                return
            }

            // With limit 4 the last piece keeps the rest of the text, so "a  b c d e" gives a, b,
            // c and "d e"; the empty piece between the double space is dropped. A row is kept if
            // any word appears, ignoring case, in its Manufacturer or its Model.
            val words = searchWord.split(" ", limit = 4).filter { it.isNotEmpty() }
            list = _list.filter { specification ->
                words.any {
                    specification.Manufacturer.contains(it, true)
                            ||
                            specification.Model.contains(it, true)
                }
            }
        }

        /**
         * Item id is its position in the list
         */
        override fun getItemId(position: Int): Long {
            // The id is the row's position in the current filtered list.
            return position.toLong()
        }
    }
}
