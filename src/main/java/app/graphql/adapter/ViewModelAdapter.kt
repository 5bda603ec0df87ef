/*
 * Converts a store view model, which may be any of five view model types, between JSON and
 * ViewModel. The first pass yields only the type name. Each type check then combines that name
 * with the operation variables and the adapter context, and a match sends the rewound reader to
 * that fragment's adapter. toJson mirrors this, writing the type name and then each present
 * fragment. Both methods work inside an object that the caller has opened, and the reader must be
 * rewindable because the same object is read more than once.
 */
package app.graphql.adapter

import app.api.operations.GetStoreViewModelQuery.OnNowServingDetailViewModel
import app.api.operations.GetStoreViewModelQuery.OnNowServingViewModel
import app.api.operations.GetStoreViewModelQuery.OnProductDetailViewModel
import app.api.operations.GetStoreViewModelQuery.OnProductViewModel
import app.api.operations.GetStoreViewModelQuery.OnProductWithOptionsViewModel
import app.api.operations.GetStoreViewModelQuery.ViewModel
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

// Reads __typename first, then rewinds the reader once for every
// fragment whose type condition matches it.
object ViewModelAdapter : Adapter<ViewModel> {
  /**
   * Only __typename is read in the first pass.
   */
  private val RESPONSE_KEYS = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewModel {
    var typename: String? = null
    while (true) {
      // Any other selectName result ends the first pass, whether or not __typename has been seen
      // yet.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No fragment can be chosen without a type name, so a missing __typename throws
    // IllegalStateException here.
    check(typename != null) { "__typename was not found" }
    // The context is read once and reused for all five checks, instead of going through
    // customScalarAdapters at each one.
    val bindingScope = customScalarAdapters.adapterContext
    // evaluate receives the operation's variables from the adapter context along with the type
    // name.
    val cache = bindingScope.variables()
    var onNowServingViewModel: OnNowServingViewModel? = null
    // Each check is independent. One type name can fill several fragments, and a type name
    // matching none still yields a ViewModel holding only typename.
    if (possibleTypes("NowServingViewModel").evaluate(cache, typename, bindingScope, null)) {
      // rewind() goes back to the start of this object, so the fragment adapter sees all of its
      // fields, including any that came before __typename.
      reader.rewind()
      // Any exception from a fragment adapter propagates out of fromJson, so no partially built
      // ViewModel is returned.
      onNowServingViewModel = OnNowServingViewModelAdapter.fromJson(reader, customScalarAdapters)
    }
    var onNowServingDetailViewModel: OnNowServingDetailViewModel? = null
    if (possibleTypes("NowServingDetailViewModel").evaluate(cache, typename, bindingScope, null)) {
      reader.rewind()
      onNowServingDetailViewModel = OnNowServingDetailViewModelAdapter.fromJson(reader, customScalarAdapters)
    }
    var onProductViewModel: OnProductViewModel? = null
    if (possibleTypes("ProductViewModel").evaluate(cache, typename, bindingScope, null)) {
      reader.rewind()
      onProductViewModel = OnProductViewModelAdapter.fromJson(reader, customScalarAdapters)
    }
    var onProductWithOptionsViewModel: OnProductWithOptionsViewModel? = null
    if (possibleTypes("ProductWithOptionsViewModel").evaluate(cache, typename, bindingScope, null)) {
      reader.rewind()
      onProductWithOptionsViewModel = OnProductWithOptionsViewModelAdapter.fromJson(reader, customScalarAdapters)
    }
    var onProductDetailViewModel: OnProductDetailViewModel? = null
    if (possibleTypes("ProductDetailViewModel").evaluate(cache, typename, bindingScope, null)) {
      reader.rewind()
      onProductDetailViewModel = OnProductDetailViewModelAdapter.fromJson(reader, customScalarAdapters)
    }
    return ViewModel(
      __typename = typename,
      onNowServingViewModel = onNowServingViewModel,
      onNowServingDetailViewModel = onNowServingDetailViewModel,
      onProductViewModel = onProductViewModel,
      onProductWithOptionsViewModel = onProductWithOptionsViewModel,
      onProductDetailViewModel = onProductDetailViewModel,
    )
  }

  /**
   * Present fragments write their fields flat into the same object after __typename, not as nested
   * objects. Null fragments write nothing.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ViewModel,
  ) {
    // __typename always comes first, and it is the only field written when every fragment is null.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Fragments are written in declaration order, the two NowServing types and then the three
    // product types. fromJson does not depend on that order because it rewinds for each fragment.
    if (value.onNowServingViewModel != null) {
      OnNowServingViewModelAdapter.toJson(writer, customScalarAdapters, value.onNowServingViewModel)
    }
    if (value.onNowServingDetailViewModel != null) {
      OnNowServingDetailViewModelAdapter.toJson(writer, customScalarAdapters, value.onNowServingDetailViewModel)
    }
    if (value.onProductViewModel != null) {
      OnProductViewModelAdapter.toJson(writer, customScalarAdapters, value.onProductViewModel)
    }
    if (value.onProductWithOptionsViewModel != null) {
      OnProductWithOptionsViewModelAdapter.toJson(writer, customScalarAdapters, value.onProductWithOptionsViewModel)
    }
    if (value.onProductDetailViewModel != null) {
      OnProductDetailViewModelAdapter.toJson(writer, customScalarAdapters, value.onProductDetailViewModel)
    }
  }
}
