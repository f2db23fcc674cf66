/*
 * Shows the device's contacts in a searchable list so the user can invite people by SMS. initViews
 * sets up the adapter, the search box and the back button, then attaches observers to the view
 * model's events. A reset event reloads all contacts, search results refill the list, a created
 * prospect opens the SMS app, and a permission-denied event navigates up. Searches run only when a
 * query is submitted, through the view model with the activity's content resolver.
 */
package com.cyvator.invitecontactlist

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui2.BaseFragment
import app.ui2.viewBinding
import app.ui.base.DebouncedClickListener
import app.di2.ViewModelProviderFactory
import app.invitecontacts.ContactItem
import app.invitecontacts.InviteContactListFragmentArgs
import app.invitecontacts.InviteContactListViewModel
import app.invitecontacts.InviteContactsAdapter
import com.cyvator.R
import com.cyvator.core.CommonAlertDialogFragment
import app.ui.binding.SearchListBinding2
import kotlinx.coroutines.MainScope

/**
 * Has no no-argument constructor, so the system can only recreate it through a fragment factory
 * that passes the view model factory.
 */
class InviteContactListFragment(viewModelFactory: ViewModelProviderFactory<InviteContactListViewModel>) :
  BaseFragment(R.layout.fragment_invite_contact_list) {

  private val viewModel: InviteContactListViewModel by viewModels { viewModelFactory }
  private val binding: SearchListBinding2 by viewBinding(SearchListBinding2::bind)
  private val navArgs: InviteContactListFragmentArgs by navArgs()

  /**
   * Observers are kept in fields so each registration uses the same instance; the two Void
   * observers ignore their value.
   */
  private val contactsLoadObserver = Observer<Void?> { loadContacts() }
  private val navigateUpObserver = Observer<Void?> { navigateUp() }
  private val contactsObserver = Observer<Pair<Boolean, List<Any>>> { updateContactList(it) }
  private val smsSendObserver = Observer<ContactItem> { sendSms(it) }
  /**
   * Set in initViews before the searchResults observer that reads it is attached.
   */
  private lateinit var inviteContactListAdapter: InviteContactsAdapter

  override fun initViews() {
    with(binding) {
      inviteContactListAdapter = InviteContactsAdapter(viewModel) { lifecycleScope }
      // Clicks run in the view's lifecycle scope, or in a main scope when the view has no owner yet
      val clickScope = backButton.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
      backButton.setOnClickListener(DebouncedClickListener(500L, clickScope) {
        viewModel.notifyPermissionDenied()
      })
      resultsList.addItemDecoration(DividerItemDecoration(resultsList.context, DividerItemDecoration.VERTICAL))
      resultsList.adapter = inviteContactListAdapter
      searchView.apply {
        setOnClickListener { showSearchView(it) }
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
          // Returning true marks the submit as handled, so SearchView does not run its own search;
          // typing alone never searches because onQueryTextChange returns false.
          override fun onQueryTextSubmit(query: String): Boolean {
            viewModel.doSearch(requireActivity().contentResolver, query, this@InviteContactListFragment)
            return true
          }

          override fun onQueryTextChange(query: String) = false
        })
      }
      viewModel.permissionDeniedEvent.observe(viewLifecycleOwner, navigateUpObserver)
      viewModel.resetEvent.observe(viewLifecycleOwner, contactsLoadObserver)
      viewModel.searchResults.observe(viewLifecycleOwner, contactsObserver)
      viewModel.prospectCreated.observe(viewLifecycleOwner, smsSendObserver)
      viewModel.requestReset()
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, including when the user comes back from the SMS app.
    viewModel.requestPermission()
  }

  /**
   * Same search as a submit but without the query argument, so doSearch's default query applies.
   */
  private fun loadContacts() = viewModel.doSearch(requireActivity().contentResolver, fragment = this)

  private fun navigateUp() = findNavController().navigateUp()

  private fun showSearchView(view: View) {
    with(binding) {
      searchView.isIconified = false
    }
  }

  private fun updateContactList(it: Pair<Boolean, List<Any>>) {
    val hasResults = it.first
    val results = it.second
    // With results, a header row goes in front of the contacts
    inviteContactListAdapter.submitItems(results.takeUnless { hasResults } ?: results.toMutableList().also { list ->
      list.add(0, getString(R.string.available_contacts_title_list))
    })
  }

  private fun sendSms(it: ContactItem) {
    try {
      startActivity(Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("smsto:${it.contactPhoneNumber}")
        // The sms_body extra fills in the message with the text from the navigation arguments.
        putExtra("sms_body", navArgs.smsBodyMessage)
      })
      // Runs only after startActivity returns; if no app handles smsto, the exception skips it and
      // an alert dialog is shown instead.
      viewModel.createProspect(it)
    } catch (e: ActivityNotFoundException) {
      CommonAlertDialogFragment.newInstance(
          getString(R.string.lead_contact_dialog_title),
          getString(R.string.invalid_sms_dialog),
          true, parentFragmentManager
      )
    }
  }
}
