/*
 * Sets activity_instruction as the content and wires its linearLayoutBack view to finish; the
 * screen keeps no state beyond the layout.
 */
package dog.translator.dogtok.human.pet.speak.app.ui.clicker

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import dog.translator.dogtok.human.pet.speak.app.R

/**
 * Shows how to use the clicker; Back closes it.
 */
class InstructionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instruction)
        findViewById<LinearLayout>(R.id.linearLayoutBack).setOnClickListener { finish() }
    }
}
