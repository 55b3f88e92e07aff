package com.tormevex.base.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * The RecyclerView adapter that BaseListAdapter builds on; subclasses bind the rows.
 */
abstract class BaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
