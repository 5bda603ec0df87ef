/*
 * Describes the GraphQL mutation that sets the store for a user and reads back the updated
 * record's id and storeId. The constructor holds both variables, and serializeVariables passes
 * them through the variables adapter. adapter parses the reply into Data and its nested
 * UpdateUserStore. equals and hashCode depend only on userId and storeId.
 */
package app.api.operations

import app.graphql.adapter.UpdateUserStoreDataAdapter
import app.graphql.adapter.UpdateUserStoreVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class UserStoreMutation(
    val userId: String,
    val storeId: String,
  ) : Mutation<UserStoreMutation.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      UpdateUserStoreVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = UpdateUserStoreDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String = "f824c1a1eae7860adaaa5061482a80898597b8ff24d50cc2904013d0dfae7d47"

    override fun document(): String = Document.document()

    /**
     * Returns the operation name from the document, UserStore, which differs from both the class
     * name and the updateUserStore field that the mutation calls.
     */
    override fun name(): String = "UserStore"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserStoreMutation) return false

      if (this.userId != other.userId) return false
      if (this.storeId != other.storeId) return false

      return true
    }

    override fun hashCode(): Int {
      var result = userId.hashCode()
      result = 31 * result + storeId.hashCode()
      return result
    }

    public override fun toString(): String = "UserStoreMutation(userId=$userId, storeId=$storeId)"

    companion object Document {
      /**
       * Both variables are required IDs. The selected id is non-null and storeId is nullable,
       * matching the two properties of UpdateUserStore.
       */
      fun document(): String = "mutation UserStore(\$userId: ID!, \$storeId: ID!) { updateUserStore(userId: \$userId, storeId: \$storeId) { id storeId } }"
    }

    /**
     * updateUserStore may be null, so callers must handle a missing result separately from a
     * result that has a null storeId.
     */
    data class Data(
      val updateUserStore: UpdateUserStore?,
    ) : Mutation.Data

    data class UpdateUserStore(
      val id: String,
      val storeId: String?,
    )
}
