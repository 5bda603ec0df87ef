/*
 * Describes one GraphQL mutation that links a phone number to a user, in the form an Apollo client
 * sends. The constructor holds the two variables, and serializeVariables hands them to the
 * variables adapter. The document comes from the companion, and adapter parses the response into
 * Data. equals and hashCode depend only on the two variables.
 */
package app.api.operations

import app.graphql.adapter.RegisterPhoneNumberDataAdapter
import app.graphql.adapter.RegisterPhoneNumberVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class RegisterPhoneNumberForUserMutation(
    val userId: String,
    val phoneNumber: String,
  ) : Mutation<RegisterPhoneNumberForUserMutation.Data> {

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      // Passes this instance to the variables adapter, so userId and phoneNumber become the JSON
      // variables of the request.
      RegisterPhoneNumberVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = RegisterPhoneNumberDataAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String = "5edc8fbe3a485b943f2f211c2738482c8924ca3c462b6660fbebd0f1838f6a4a"

    override fun document(): String = Document.document()

    override fun name(): String = "registerPhoneNumberForUser"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RegisterPhoneNumberForUserMutation) return false

      if (this.userId != other.userId) return false
      if (this.phoneNumber != other.phoneNumber) return false

      return true
    }

    /**
     * Two instances with the same userId and phoneNumber hash alike: the result is 31 *
     * userId.hashCode() + phoneNumber.hashCode(), so field order matters.
     */
    override fun hashCode(): Int {
      var result = userId.hashCode()
      result = 31 * result + phoneNumber.hashCode()
      return result
    }

    public override fun toString(): String = "RegisterPhoneNumberForUserMutation(userId=$userId, phoneNumber=$phoneNumber)"

    companion object Document {
      /**
       * The variable is named phoneNumber but is passed to the field's phone argument. The field
       * has no selection set, which matches the nullable Boolean in Data.
       */
      fun document(): String = "mutation registerPhoneNumberForUser(\$userId: ID!, \$phoneNumber: String!) { registerPhoneNumberForUser(userId: \$userId, phone: \$phoneNumber) }"
    }

    data class Data(
      val registerPhoneNumberForUser: Boolean?,
    ) : Mutation.Data
}
