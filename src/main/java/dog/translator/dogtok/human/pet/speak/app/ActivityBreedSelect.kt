/*
 * Runs a dog-breed picker screen: a horizontal ViewPager of breed cards sits above a search field
 * and a vertical RecyclerView of matching breeds. The current choice lives in selectItem and
 * selectType; swiping, picking a result or finishing a search all update it. Searching, focus
 * changes, the Done key and updateItem each rebuild both adapters from listElement, then move the
 * pager back to the selected breed by matching its description. On each page selection, pending
 * highlight work on the shared main-thread handler is dropped, and a delayed colour animation is
 * posted for the new card. The Continue button stores the chosen type in shared preferences and
 * switches to MainActivity.
 */
package dog.translator.dogtok.human.pet.speak.app

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import dog.translator.dogtok.human.pet.speak.app.slider.CustomPageTransformer
import dog.translator.dogtok.human.pet.speak.app.slider.MiniSliderAdapter
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Holds the selection state, the full breed catalogue and the list the pager currently shows, and
 * wires the pager, search field and results list so they stay in step.
 */
class ActivityBreedSelect : AppCompatActivity() {
    /**
     * Description text of the chosen breed. After every adapter rebuild it is compared by exact
     * string equality against BreedItem.description to find the pager index again. It stays empty
     * until onCreate copies the first entry.
     */
    private var selectItem = ""
    /**
     * List behind the current MiniSliderAdapter, either all of listBred or a filtered subset.
     * onPageSelected indexes it by pager position, so it must always be the same list that was
     * handed to the adapter currently on the pager.
     */
    var listElement: List<BreedItem> = emptyList()
    /**
     * Replaced on every rebuild. Page callbacks dereference it with !!, which relies on onCreate
     * assigning it before any of those callbacks can fire.
     */
    private var adapter : MiniSliderAdapter? = null
    /**
     * Adapter of the results list under the search field. It is recreated on each rebuild, either
     * with the current list or with an empty one to hide the suggestions.
     */
    private var adapterSearch : AdapterItemSearch? = null
    private lateinit var viewPagerBred: ViewPager
    private lateinit var recyclerViewVideo: RecyclerView
    /**
     * Built lazily because getString needs the activity's resources, so the first read must happen
     * in or after onCreate; the first read is the listElement assignment there. Each entry pairs a
     * localized name, a drawable and a size category. The order of this list sets the pager
     * positions whenever no filter is active.
     */
    val listBred: List<BreedItem> by lazy {
        listOf<BreedItem>(
        BreedItem(getString(R.string.affenpinscher), R.drawable.dog_affenpinscher,DogType.SMALL),
    BreedItem(getString(R.string.afghan_hound), R.drawable.dog_afghan_hound,DogType.BIG),
        BreedItem(getString(R.string.african_hunting),R.drawable.dog_african_hunting,DogType.BIG),
        BreedItem(getString(R.string.airedale_terrier),R.drawable.dog_airedale_terrier,DogType.BIG),
        BreedItem(getString(R.string.akbash_dog),R.drawable.dog_akbash_dog,DogType.BIG),
        BreedItem(getString(R.string.akita),R.drawable.dog_akita,DogType.BIG),
        BreedItem(getString(R.string.alapaha_blue_blood_bulldog),R.drawable.dog_alapaha_blue_blood_bulldog,DogType.BIG),
        BreedItem(getString(R.string.alaskan_husky),R.drawable.dog_alaskan_husky,DogType.BIG),
        BreedItem(getString(R.string.alaskan_malamute),R.drawable.dog_alaskan_malamute,DogType.BIG),
        BreedItem(getString(R.string.american_bulldog),R.drawable.dog_american_bulldog,DogType.BIG),
        BreedItem(getString(R.string.american_bully),R.drawable.dog_american_bully,DogType.BIG),
        BreedItem(getString(R.string.american_cocker_spaniel),R.drawable.dog_american_cocker_spaniel,DogType.SMALL),
        BreedItem(getString(R.string.american_eskimo_dog),R.drawable.dog_american_eskimo_dog,DogType.SMALL),
        BreedItem(getString(R.string.american_foxhoun),R.drawable.dog_american_foxhoun,DogType.SMALL),
        BreedItem(getString(R.string.american_pit_bull_terrier),R.drawable.dog_american_pit_bull_terrier,DogType.BIG),
        BreedItem(getString(R.string.american_staffordshire_terrier),R.drawable.dog_american_staffordshire_terrier,DogType.BIG),
        BreedItem(getString(R.string.american_water_spaniel),R.drawable.dog_american_water_spaniel,DogType.SMALL),
        BreedItem(getString(R.string.anatolian_shepherd_dog),R.drawable.dog_anatolian_shepherd_dog,DogType.BIG),
        BreedItem(getString(R.string.appenzeller_sennenhund),R.drawable.dog_appenzeller_sennenhund,DogType.BIG),
        BreedItem(getString(R.string.australian_cattle_dog),R.drawable.dog_australian_cattle_dog,DogType.BIG),
        BreedItem(getString(R.string.australian_kelpie),R.drawable.dog_australian_kelpie,DogType.BIG),
        BreedItem(getString(R.string.australian_shepherd),R.drawable.dog_australian_shepherd,DogType.BIG),
        BreedItem(getString(R.string.australian_terrier),R.drawable.dog_australian_terrier,DogType.SMALL),
        BreedItem(getString(R.string.azawakh),R.drawable.dog_azawakh,DogType.BIG),
        BreedItem(getString(R.string.barbet),R.drawable.dog_barbet,DogType.BIG),
        BreedItem(getString(R.string.basenji),R.drawable.dog_basenji,DogType.SMALL),
        BreedItem(getString(R.string.basset_bleu_de_gascogne),R.drawable.dog_basset_bleu_de_gascogne,DogType.BIG),
        BreedItem(getString(R.string.basset_hound),R.drawable.dog_basset_hound,DogType.SMALL),
        BreedItem(getString(R.string.beagle),R.drawable.dog_beagle,DogType.SMALL),
        BreedItem(getString(R.string.bearded_collie),R.drawable.dog_bearded_collie,DogType.SMALL),

        BreedItem(getString(R.string.beauceron),R.drawable.dog_beauceron,DogType.BIG),
        BreedItem(getString(R.string.bedlington_terrier),R.drawable.bedlington_terrier,DogType.BIG),
        BreedItem(getString(R.string.belgian_malinois),R.drawable.dog_belgian_malinois,DogType.BIG),

        BreedItem(getString(R.string.belgian_sheepdog),R.drawable.dog_belgian_sheepdog,DogType.BIG),
        BreedItem(getString(R.string.belgian_tervuren),R.drawable.dog_belgian_tervuren,DogType.BIG),
        BreedItem(getString(R.string.bernese_mountain_dog),R.drawable.dog_bernese_mountain_dog,DogType.BIG),

        BreedItem(getString(R.string.bichon_frise),R.drawable.dog_bichon_frise,DogType.SMALL),
        BreedItem(getString(R.string.black_and_tan_coonhound),R.drawable.dog_black_and_tan_coonhound,DogType.BIG),
        BreedItem(getString(R.string.black_russian_terrier),
            R.drawable.dog_black_russian_terrier,DogType.BIG),
        BreedItem(getString(R.string.bloodhound),R.drawable.dog_bloodhound,DogType.BIG),
        BreedItem(getString(R.string.bluetick_coonhound),R.drawable.dog_bluetick_coonhound,DogType.BIG),
        BreedItem(getString(R.string.boerboel),R.drawable.dog_boerboel,DogType.BIG),

        BreedItem(getString(R.string.border_collie),R.drawable.dog_border_collie,DogType.BIG),
        BreedItem(getString(R.string.border_terrier),R.drawable.dog_border_terrier,DogType.SMALL),
        BreedItem(getString(R.string.borzoi),R.drawable.dog_borzoi,DogType.BIG),
        BreedItem(getString(R.string.boston_terrier),R.drawable.dog_boston_terrier,DogType.SMALL),
        BreedItem(getString(R.string.bouvier_des_flandres),R.drawable.dog_bouvier_des_flandres,DogType.BIG),
        BreedItem(getString(R.string.boxer),R.drawable.dog_boxer,DogType.BIG),
        BreedItem(getString(R.string.boykin_spaniel),R.drawable.dog_boykin_spaniel,DogType.SMALL),
        BreedItem(getString(R.string.bracco_italiano),R.drawable.dog_bracco_italiano,DogType.BIG),
        BreedItem(getString(R.string.briard),R.drawable.dog_briard,DogType.BIG),
        BreedItem(getString(R.string.brittany),R.drawable.dog_brittany,DogType.SMALL),
        BreedItem(getString(R.string.brussels_griffon),R.drawable.dog_brussels_griffon,DogType.SMALL),
        BreedItem(getString(R.string.bull_terrier),R.drawable.dog_bull_terrier,DogType.BIG),
        BreedItem(getString(R.string.bulldog),R.drawable.dog_bulldog,DogType.SMALL),
        BreedItem(getString(R.string.bullmastiff),R.drawable.dog_bullmastiff,DogType.BIG),
        BreedItem(getString(R.string.cairn_terrier),R.drawable.dog_cairn_terrier,DogType.BIG),
        BreedItem(getString(R.string.canaan_dog),R.drawable.dog_canaan_dog,DogType.BIG),

        BreedItem(getString(R.string.cane_corso),R.drawable.dog_cane_corso,DogType.BIG),
        BreedItem(getString(R.string.cardigan_welsh_corgi),R.drawable.dog_cardigan_welsh_corgi,DogType.SMALL),
        BreedItem(getString(R.string.catahoula_leopard_dog),R.drawable.dog_catahoula_leopard_dog,DogType.BIG),
        BreedItem(getString(R.string.caucasian_shepherd),R.drawable.dog_caucasian_shepherd,DogType.BIG),
        BreedItem(getString(R.string.cavalier_king_charles_spaniel),R.drawable.dog_cavalier_king_charles_spaniel,DogType.SMALL),
        BreedItem(getString(R.string.chesapeake_bay_retriever),R.drawable.dog_chesapeake_bay_retriever,DogType.BIG),
        BreedItem(getString(R.string.chihuahua),R.drawable.dog_chihuahua,DogType.SMALL),
        BreedItem(getString(R.string.chinese_crested),R.drawable.dog_chinese_crested,DogType.SMALL),
        BreedItem(getString(R.string.chinese_shar_pei),R.drawable.dog_chinese_shar_pei,DogType.BIG),
        BreedItem(getString(R.string.chinook),R.drawable.dog_chinook,DogType.BIG),
        BreedItem(getString(R.string.chow_chow),R.drawable.dog_chow_chow,DogType.SMALL),
        BreedItem(getString(R.string.clumber_spaniel),R.drawable.dog_clumber_spaniel,DogType.BIG),
        BreedItem(getString(R.string.cocker_spaniel),R.drawable.dog_cocker_spaniel,DogType.SMALL),
        BreedItem(getString(R.string.collie),R.drawable.dog_collie,DogType.BIG),
        BreedItem(getString(R.string.coton_de_tulear),R.drawable.dog_coton_de_tulear,DogType.SMALL),
        BreedItem(getString(R.string.curly_coated_retriever),R.drawable.dog_curly_coated_retriever,DogType.SMALL),
        BreedItem(getString(R.string.dachshund),R.drawable.dog_dachshund,DogType.SMALL),
        BreedItem(getString(R.string.dalmatian),R.drawable.dog_dalmatian,DogType.BIG),
        BreedItem(getString(R.string.dandie_dinmont_terrier),R.drawable.dog_dandie_dinmont_terrier,DogType.SMALL),
        BreedItem(getString(R.string.doberman_pinscher),R.drawable.dog_dberman_pinscher,DogType.BIG),
        BreedItem(getString(R.string.dogo_argentino),R.drawable.dog_dogo_argentino,DogType.BIG),
        BreedItem(getString(R.string.dogue_de_bordeaux),R.drawable.dog_dogue_de_bordeaux,DogType.BIG),
        BreedItem(getString(R.string.dutch_shepherd),R.drawable.dog_dutch_shepherd,DogType.BIG),
        BreedItem(getString(R.string.english_cocker_spaniel),R.drawable.dog_english_cocker_spaniel,DogType.SMALL),
        BreedItem(getString(R.string.english_setter),R.drawable.dog_english_setter,DogType.BIG),
        BreedItem(getString(R.string.english_shepherd),R.drawable.dog_english_shepherd,DogType.BIG),
        BreedItem(getString(R.string.english_springer_spaniel),R.drawable.dog_english_springer_spaniel,DogType.BIG),
        BreedItem(getString(R.string.english_toy_spaniel),R.drawable.dog_english_toy_spaniel,DogType.SMALL),

        BreedItem(getString(R.string.english_toy_terrier),R.drawable.dog_english_toy_terrier,DogType.SMALL),
        BreedItem(getString(R.string.entlebucher_mountain_dog),R.drawable.dog_entlebucher_mountain_dog,DogType.BIG),
        BreedItem(getString(R.string.eurasier),R.drawable.dog_eurasier,DogType.BIG),

        BreedItem(getString(R.string.field_spaniel),R.drawable.dog_field_spaniel,DogType.BIG),
        BreedItem(getString(R.string.finnish_lapphund),R.drawable.dog_finnish_lapphund,DogType.BIG),
        BreedItem(getString(R.string.finnish_spitz),R.drawable.dog_finnish_spitz,DogType.SMALL),
        BreedItem(getString(R.string.flat_coated_retriever),R.drawable.dog_flat_coated_retriever,DogType.BIG),
        BreedItem(getString(R.string.french_bulldog),R.drawable.dog_french_bulldog,DogType.SMALL),
        BreedItem(getString(R.string.german_pinscher),R.drawable.dog_german_pinscher,DogType.BIG),
        BreedItem(getString(R.string.german_shepherd_dog),R.drawable.dog_german_shepherd_dog,DogType.BIG),
        BreedItem(getString(R.string.german_wirehaired_pointer),R.drawable.dog_german_wirehaired_pointer,DogType.BIG),
        BreedItem(getString(R.string.giant_schnauzer),R.drawable.dog_giant_schnauzer,DogType.BIG),
        BreedItem(getString(R.string.glen_of_imaal_terrier),R.drawable.dog_glen_of_imaal_terrier,
            DogType.SMALL),
        BreedItem(getString(R.string.gordon_setter),R.drawable.dog_gordon_setter,DogType.BIG),
        BreedItem(getString(R.string.great_dane),R.drawable.dog_great_dane,DogType.BIG),
        BreedItem(getString(R.string.great_pyrenees),R.drawable.dog_great_pyrenees,DogType.BIG),
        BreedItem(getString(R.string.greater_swiss_mountain_dog),R.drawable.dog_greater_swiss_mountain_dog,DogType.BIG),
        BreedItem(getString(R.string.greyhound),R.drawable.dog_greyhound,DogType.BIG),
        BreedItem(getString(R.string.harrier),R.drawable.dog_harrier,DogType.BIG),
        BreedItem(getString(R.string.havanese),R.drawable.dog_havanese,DogType.SMALL),
        BreedItem(getString(R.string.ibizan_hound),R.drawable.dog_bizan_hound,DogType.BIG),
        BreedItem(getString(R.string.icelandic_sheepdog),R.drawable.dog_icelandic_sheepdog,DogType.BIG),
        BreedItem(getString(R.string.irish_red_and_white_setter),
            R.drawable.dog_irish_red_and_white_setter,DogType.BIG),
        BreedItem(getString(R.string.irish_setter),R.drawable.dog_irish_setter,DogType.BIG),
        BreedItem(getString(R.string.irish_terrier),R.drawable.dog_irish_terrier,DogType.BIG),
        BreedItem(getString(R.string.irish_water_spaniel),R.drawable.dog_irish_water_spaniel,DogType.BIG),
        BreedItem(getString(R.string.irish_wolfhound),R.drawable.dog_irish_wolfhound,DogType.BIG),
        BreedItem(getString(R.string.italian_greyhound),R.drawable.dog_italian_greyhound,DogType.SMALL),
        BreedItem(getString(R.string.japanese_chin),R.drawable.dog_japanese_chin,DogType.SMALL),
        BreedItem(getString(R.string.japanese_spitz),R.drawable.dog_japanese_spitz,DogType.BIG),
        BreedItem(getString(R.string.keeshond),R.drawable.dog_keeshond,DogType.SMALL),
        BreedItem(getString(R.string.kerry_blue_terrier),R.drawable.dog_kerry_blue_terrier,DogType.BIG),
        BreedItem(getString(R.string.komondor),R.drawable.dog_komondor,DogType.BIG),
        BreedItem(getString(R.string.kooikerhondje),R.drawable.dog_kooikerhondje,DogType.SMALL),
        BreedItem(getString(R.string.kuvasz),R.drawable.dog_kuvasz,DogType.BIG),
        BreedItem(getString(R.string.labrador_retriever),R.drawable.dog_labrador_retriever,DogType.BIG),
        BreedItem(getString(R.string.lagotto_romagnolo),R.drawable.dog_lagotto_romagnolo,DogType.BIG),
        BreedItem(getString(R.string.lakeland_terrier),R.drawable.dog_lakeland_terrier,DogType.BIG),
        BreedItem(getString(R.string.lancashire_heeler),R.drawable.dog_lancashire_heeler,DogType.SMALL),
        BreedItem(getString(R.string.leonberger),R.drawable.dog_leonberger,DogType.BIG),
        BreedItem(getString(R.string.lhasa_apso),R.drawable.dog_lhasa_apso,DogType.BIG),
        BreedItem(getString(R.string.lowchen),R.drawable.dog_lowchen,DogType.SMALL),
        BreedItem(getString(R.string.maltese),R.drawable.dog_maltese,DogType.SMALL),
        BreedItem(getString(R.string.manchester_terrier),R.drawable.dog_manchester_errier,DogType.SMALL),
        BreedItem(getString(R.string.mastiff),R.drawable.dog_mastiff,DogType.BIG),
        BreedItem(getString(R.string.miniature_american_eskimo_dog),
            R.drawable.dog_miniature_american_eskimo_dog,DogType.SMALL),
        BreedItem(getString(R.string.miniature_american_shepherd),R.drawable.dog_miniature_american_shepherd,DogType.SMALL),
        BreedItem(getString(R.string.miniature_bull_terrier),R.drawable.dog_miniature_bull_terrier,DogType.SMALL),
        BreedItem(getString(R.string.miniature_pinscher),R.drawable.dog_miniature_pinscher,DogType.SMALL),
        BreedItem(getString(R.string.miniature_poodle),R.drawable.dog_miniature_poodle,DogType.SMALL),

        BreedItem(getString(R.string.miniature_schnauzer),R.drawable.dog_miniature_schnauzer,DogType.SMALL),
        BreedItem(getString(R.string.neapolitan_mastiff),R.drawable.dog_neapolitan_mastiff,DogType.BIG),
        BreedItem(getString(R.string.newfoundland),R.drawable.dog_newfoundland,DogType.BIG),
        BreedItem(getString(R.string.norfolk_terrier),R.drawable.dog_norfolk_terrier,DogType.SMALL),
        BreedItem(getString(R.string.norwegian_buhund),R.drawable.dog_norwegian_buhund,DogType.SMALL),
        BreedItem(getString(R.string.norwegian_elkhound),R.drawable.dog_norwegian_elkhound,DogType.BIG),
        BreedItem(getString(R.string.norwegian_lundehund),R.drawable.dog_norwegian_lundehund,DogType.SMALL),
        BreedItem(getString(R.string.norwich_terrier),R.drawable.dog_norwich_terrier,DogType.SMALL),
        BreedItem(getString(R.string.nova_scotia_duck_tolling_retriever),
            R.drawable.dog_nova_scotia_duck_tolling_retriever,DogType.SMALL),
        BreedItem(getString(R.string.old_english_sheepdog),R.drawable.dog_old_english_sheepdog,DogType.BIG),
        BreedItem(getString(R.string.olde_english_bulldogge),R.drawable.dog_olde_english_bulldogge,DogType.BIG),
        BreedItem(getString(R.string.otterhound),R.drawable.dog_otterhound,DogType.BIG),
        BreedItem(getString(R.string.papillon),R.drawable.dog_papillon,DogType.SMALL),
        BreedItem(getString(R.string.parson_russell_terrier),R.drawable.dog_parson_russell_terrier,DogType.SMALL),
        BreedItem(getString(R.string.pekingese),R.drawable.dog_pekingese,DogType.SMALL),
        BreedItem(getString(R.string.pembroke_welsh_corgi),R.drawable.dog_pembroke_welsh_corgi,DogType.SMALL),
        BreedItem(getString(R.string.perro_de_presa_canario),R.drawable.dog_perro_de_presa_canario,DogType.BIG),
        BreedItem(getString(R.string.petit_basset_griffon_vendeen),R.drawable.dog_petit_basset_griffon_vendeen,DogType.SMALL),
        BreedItem(getString(R.string.pharaoh_hound),R.drawable.dog_pharaoh_hound,DogType.BIG),
        BreedItem(getString(R.string.plott),R.drawable.dog_plott,DogType.BIG),
        BreedItem(getString(R.string.pointer),R.drawable.dog_pointer,DogType.BIG),
        BreedItem(getString(R.string.pomeranian),R.drawable.dog_pomeranian,DogType.SMALL),
        BreedItem(getString(R.string.portuguese_water_dog),R.drawable.dog_portuguese_water_dog,DogType.BIG),
        BreedItem(getString(R.string.pug),R.drawable.dog_pug,DogType.SMALL),
        BreedItem(getString(R.string.puli),R.drawable.dog_puli,DogType.BIG),
        BreedItem(getString(R.string.pumi),R.drawable.dog_pumi,DogType.BIG),
        BreedItem(getString(R.string.rat_terrier),R.drawable.dog_rat_terrier,DogType.SMALL),
        BreedItem(getString(R.string.redbone_coonhound),R.drawable.dog_redbone_coonhound,DogType.BIG),
        BreedItem(getString(R.string.rhodesian_ridgeback),R.drawable.dog_rhodesian_ridgeback,DogType.BIG),
        BreedItem(getString(R.string.rottweiler),R.drawable.dog_rottweiler,DogType.BIG),
        BreedItem(getString(R.string.russian_toy),R.drawable.dog_russian_toy,DogType.SMALL),
        BreedItem(getString(R.string.saint_bernard),R.drawable.dog_saint_bernard,DogType.BIG),
        BreedItem(getString(R.string.saluki),R.drawable.dog_saluki,DogType.BIG),
        BreedItem(getString(R.string.samoyed),R.drawable.dog_samoyed,DogType.BIG),
        BreedItem(getString(R.string.schipperke),R.drawable.dog_schipperke,DogType.SMALL),
        BreedItem(getString(R.string.scottish_deerhound),R.drawable.dog_scottish_deerhound,DogType.BIG),
        BreedItem(getString(R.string.scottish_terrier),R.drawable.dog_scottish_terrier,DogType.SMALL),
        BreedItem(getString(R.string.shetland_sheepdog),R.drawable.dog_shetland_sheepdog,DogType.BIG),
        BreedItem(getString(R.string.shiba_inu),R.drawable.dog_shiba_inu,DogType.BIG),
        BreedItem(getString(R.string.shih_tzu),R.drawable.dog_shih_tzu,DogType.SMALL),
        BreedItem(getString(R.string.shiloh_shepherd),R.drawable.dog_shiloh_shepherd,DogType.BIG),
        BreedItem(getString(R.string.siberian_husky),R.drawable.dog_siberian_husky,DogType.BIG),
        BreedItem(getString(R.string.silky_terrier),R.drawable.dog_silky_terrier,DogType.SMALL),
        BreedItem(getString(R.string.smooth_fox_terrier),R.drawable.dog_smooth_fox_terrier,DogType.SMALL),
        BreedItem(getString(R.string.soft_coated_wheaten_terrier),R.drawable.dog_soft_coated_wheaten_terrier,DogType.SMALL),
        BreedItem(getString(R.string.spanish_water_dog),R.drawable.dog_spanish_water_dog,DogType.BIG),
        BreedItem(getString(R.string.spinone_italiano),R.drawable.dog_spinone_italiano,DogType.BIG),
        BreedItem(getString(R.string.staffordshire_bull_terrier),R.drawable.dog_staffordshire_bull_terrier,DogType.BIG),
        BreedItem(getString(R.string.standard_schnauzer),R.drawable.dog_standard_schnauzer,DogType.BIG),
        BreedItem(getString(R.string.swedish_vallhund),R.drawable.dog_swedish_vallhund,DogType.SMALL),
        BreedItem(getString(R.string.thai_ridgeback),R.drawable.dog_thai_ridgeback,DogType.BIG),
        BreedItem(getString(R.string.tibetan_mastiff),R.drawable.dog_tibetan_mastiff,DogType.BIG),
        BreedItem(getString(R.string.tibetan_spaniel),R.drawable.dog_tibetan_spaniel,DogType.SMALL),
        BreedItem(getString(R.string.tibetan_terrier),R.drawable.dog_tibetan_terrier,DogType.BIG),
        BreedItem(getString(R.string.toy_fox_terrier),R.drawable.dog_toy_fox_terrier,DogType.SMALL),
        BreedItem(getString(R.string.toy_poodle),R.drawable.dog_toy_poodle,DogType.SMALL),
        BreedItem(getString(R.string.treeing_walker_coonhound),R.drawable.dog_treeing_walker_coonhound,DogType.BIG),
        BreedItem(getString(R.string.vizsla),R.drawable.dog_vizsla,DogType.BIG),
        BreedItem(getString(R.string.weimaraner),R.drawable.dog_weimaraner,DogType.BIG),
        BreedItem(getString(R.string.welsh_springer_spaniel),R.drawable.dog_welsh_springer_spaniel,DogType.BIG),
        BreedItem(getString(R.string.west_highland_white_terrier),R.drawable.dog_west_highland_white_terrier,DogType.BIG),
        BreedItem(getString(R.string.whippet),R.drawable.dog_whippet,DogType.BIG),
        BreedItem(getString(R.string.white_shepherd),R.drawable.dog_white_shepherd,DogType.BIG),
        BreedItem(getString(R.string.wire_fox_terrier),R.drawable.dog_wire_fox_terrier,DogType.BIG),
        BreedItem(getString(R.string.wirehaired_pointing_griffon),R.drawable.dog_wirehaired_pointing_griffon,DogType.BIG),
        BreedItem(getString(R.string.wirehaired_vizsla),R.drawable.dog_wirehaired_wizsla,DogType.BIG),
        BreedItem(getString(R.string.xoloitzcuintli),R.drawable.dog_xoloitzcuintli,DogType.BIG),
        BreedItem(getString(R.string.yorkshire_terrier),R.drawable.dog_yorkshire_terrier,DogType.SMALL),
        )
    }
    /**
     * Wait before the selected card starts its colour change, measured from the moment the page is
     * selected.
     */
    private val delayMillis = 1000L
    /**
     * Main-looper handler that is also passed to every MiniSliderAdapter. onPageSelected clears
     * everything queued on it with a null token, which cancels any highlight that has been posted
     * but not yet started.
     */
    internal val handler = Handler(Looper.getMainLooper())
    /**
     * Most recent card colour animator. It is cancelled when a new page is selected and when a
     * swipe starts settling, so at most the newest one keeps running.
     */
    var colorChangeAnimator: ObjectAnimator? = null
    private lateinit var SearchText: EditText
    /**
     * Null until onCreate picks the first breed. Kotlin's toString on a null value yields the text
     * "null", and that text is what Continue would store in that case.
     */
    private var selectType : DogType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen decor, so content can draw
        // under the system bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setContentView(R.layout.activity_breed_select)

        viewPagerBred = findViewById(R.id.viewPagerBred)
        SearchText = findViewById(R.id.SearchText)
        recyclerViewVideo = findViewById(R.id.recyclerViewVideo)
        val imageCloseSearch : ImageView = findViewById(R.id.imageCloseSearch)
        val nextBack : LinearLayout = findViewById(R.id.linearLayoutContinue)
        // First read of listBred, so this is the point where the lazy catalogue and all its
        // strings are built.
        listElement = listBred
        val density = resources.displayMetrics.density
        val metrics = resources.displayMetrics
        // Physical inches: pixels divided by pixels per inch.
        val widthInches = metrics.widthPixels / metrics.xdpi
        val heightInches = metrics.heightPixels / metrics.ydpi
        // Screen diagonal in inches, found by Pythagoras. For example, 2.6 by 5.6 inches gives
        // sqrt(6.76 + 31.36) = sqrt(38.12), about 6.17.
        val screenInches = sqrt(widthInches.toDouble().pow(2.0) + heightInches.toDouble().pow(2.0))
        // Keeps three pages on each side of the current one attached. The overlapping neighbours
        // therefore have live views, which the tag lookup in onPageSelected can find.
        viewPagerBred.offscreenPageLimit = 3
        // Overlap amount in dp grows with screen size: a 6.17-inch diagonal times 12 gives 74
        // after truncation.
        val distance = (screenInches * 12.0).toInt()
        viewPagerBred.clipToPadding = false
        // A negative page margin pulls neighbouring pages under the current one so they peek in at
        // the sides. At density 2.75, 74 dp gives -(203.5).toInt() = -203 px. clipToPadding false
        // lets those pages draw into the padding.
        viewPagerBred.pageMargin = -(distance * density).toInt()
        val pageTransformer = CustomPageTransformer()
        // The true argument asks ViewPager to draw pages in reverse order, which decides which
        // overlapping page is drawn on top.
        viewPagerBred.setPageTransformer(true, pageTransformer)

        // The animator field is read once here, so the adapter receives whatever object it holds
        // at this moment (null on first launch).
        adapter = MiniSliderAdapter(this, handler,colorChangeAnimator, listElement)
        viewPagerBred.adapter = adapter

        val sharedPreferences = getSharedPreferences("myPrefs", MODE_PRIVATE)

        // Pre-selects the first breed so Continue has a type to store even if the user never
        // swipes. ViewPager does not report the initial page through onPageSelected.
        if (listElement.isNotEmpty()){
            selectItem = listElement[0].description
            selectType = listElement[0].type
            adapterSearch?.notifyDataSetChanged()
        }
        // Continue writes the type's string form under the key "BeedType" with apply, which writes
        // in the background. It then opens MainActivity and finishes this activity so Back does
        // not return here.
        nextBack.setOnClickListener {
            sharedPreferences.edit().putString("BeedType", selectType.toString()).apply()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        viewPagerBred.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {


            }

            // Keeps selection, results list and card highlight in step with the page the user
            // lands on. The results list is only asked to scroll to the same index.
            override fun onPageSelected(position: Int) {
                selectItem = listElement[position].description
                selectType = listElement[position].type
                adapterSearch?.notifyDataSetChanged()
                recyclerViewVideo.scrollToPosition(position)

                // Number of pages in the adapter now on the pager. Views are looked up for each
                // index, but only attached pages come back non-null.
                val itemCount = adapter!!.count
                // Cancel first, then clear the handler, then mark the animation as unfinished.
                // This order stops the running animator and any delayed start posted for an
                // earlier page, so only the newly selected card animates.
                colorChangeAnimator?.cancel()
                handler.removeCallbacksAndMessages(null)
                animTerminate = false
                for (i in 0 until itemCount) {
                    // Pages are found by a tag equal to their position. Pages outside the
                    // offscreen limit are not attached, return null and are skipped.
                    val view = viewPagerBred.findViewWithTag<View>(i)

                    view?.let { pageView ->
                        val cardView: CardView = pageView.findViewById(R.id.cardViewDog)
                        val descriptionTextView: TextView = pageView.findViewById(R.id.textDescriptionBreed)

                        // The selected card shows its description and resets to transparent. After
                        // delayMillis it fades towards teal_200, while every other card is dimmed
                        // back to transparent.
                        if (i == position) {
                            descriptionTextView.visibility = View.VISIBLE
                            cardView.setCardBackgroundColor(ContextCompat.getColor(applicationContext, R.color.transparent))
                            handler.postDelayed({
                                // ObjectAnimator calls setCardBackgroundColor through the property
                                // name, and ArgbEvaluator blends each colour channel. The start
                                // colour is read from the background only if that is a
                                // ColorDrawable; otherwise it starts from 0, fully transparent
                                // black.
                                colorChangeAnimator = ObjectAnimator.ofObject(
                                    cardView,
                                    "cardBackgroundColor",
                                    ArgbEvaluator(),
                                    (cardView.background as? ColorDrawable)?.color ?: 0,
                                    ContextCompat.getColor(applicationContext, R.color.teal_200)
                                ).apply {
                                    duration = 1000
                                    // The listener gets the activity itself, so it can reach the
                                    // activity's public state and handler when the animation ends
                                    // or is cancelled.
                                    addListener(BreedSelectAnimatorListener(this@ActivityBreedSelect))
                                    start()
                                }
                            }, delayMillis)

                        } else {
                            // INVISIBLE rather than GONE keeps each card's layout size, so the
                            // cards do not change height as the selection moves.
                            descriptionTextView.visibility = View.INVISIBLE
                            cardView.setCardBackgroundColor(ContextCompat.getColor(applicationContext, R.color.transparent))
                        }
                    }
                }
                // Tells the pager its data may have changed, so it re-checks the positions of the
                // pages it is showing.
                adapter!!.notifyDataSetChanged()
            }

            // SETTLING means the finger has lifted and the pager is gliding to its final page.
            // Cancelling here stops the old highlight before onPageSelected starts the new one.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    colorChangeAnimator?.cancel()
                    adapter!!.cancelAnim()
                }
            }
        })

        SearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Case-insensitive substring match on the trimmed query, using the default locale on
            // both sides. An empty or blank query matches every breed, because contains("") is
            // always true. For example, " Pug " becomes "pug" and keeps every name containing
            // those letters.
            override fun afterTextChanged(s: Editable?) {
                val filteredList = listBred.filter {
                    it.description.lowercase(Locale.getDefault())
                        .contains(s.toString().trim().lowercase(Locale.getDefault()))
                }
                // From here on, pager positions refer to the filtered list, which onPageSelected
                // indexes by position.
                listElement = filteredList
                // The suggestions show the same filtered list as the pager. The activity reference
                // lets the results adapter report picks back through updateItem.
                adapterSearch = AdapterItemSearch(this@ActivityBreedSelect, listElement)
                adapterSearch?.setActivityBreedSelect(this@ActivityBreedSelect)
                recyclerViewVideo.adapter = adapterSearch
                recyclerViewVideo.layoutManager = LinearLayoutManager(this@ActivityBreedSelect).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                // Re-applies the same overlap settings as onCreate, using distance and density
                // captured from onCreate.
                viewPagerBred.offscreenPageLimit = 3
                viewPagerBred.clipToPadding = false
                viewPagerBred.pageMargin = -(distance * density).toInt()
                // A fresh pager adapter is built for the filtered list rather than updating the
                // old one in place.
                val newAdapter = MiniSliderAdapter(this@ActivityBreedSelect, handler,colorChangeAnimator, listElement)
                adapter = newAdapter
                viewPagerBred.setPageTransformer(true, pageTransformer)
                viewPagerBred.adapter = newAdapter
                // The pager moves to the current breed only if it survived the filter; when it did
                // not, no position is set here. A smooth move to a different index fires
                // onPageSelected, which restarts the highlight.
                val currentIndex = listElement.indexOfFirst { it.description == selectItem }
                if (currentIndex != -1) {
                    viewPagerBred.setCurrentItem(currentIndex, true)
                }
            }
        })

        // Done key: closes the search, puts the selected breed's name back in the field and
        // restores the full catalogue in the pager.
        SearchText.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val searchText = SearchText.text.toString()
                // setText runs afterTextChanged, which filters to breeds containing the selected
                // name. clearFocus then runs the focus listener with that filtered list. The code
                // below overrides both results, so it must stay after these two calls.
                SearchText.setText(selectItem)
                SearchText.clearFocus()

                // Hides the soft keyboard that belongs to the search field's window.
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(SearchText.windowToken, 0)

                // An empty results adapter hides the suggestions that the setText above just
                // filled.
                adapterSearch = AdapterItemSearch(this, emptyList())
                adapterSearch?.setActivityBreedSelect(this)
                recyclerViewVideo.adapter = adapterSearch
                recyclerViewVideo.layoutManager = LinearLayoutManager(this).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                // Goes back to the full catalogue so the pager again covers every breed, undoing
                // the filter left by setText.
                listElement = listBred
                viewPagerBred.offscreenPageLimit = 3
                viewPagerBred.clipToPadding = false
                viewPagerBred.pageMargin = -(distance * density).toInt()
                adapter = MiniSliderAdapter(this, handler, colorChangeAnimator,listElement)
                viewPagerBred.setPageTransformer(true, pageTransformer)
                viewPagerBred.adapter = adapter
                // Within the full list the selected description is normally present; if two
                // entries shared a name, the first would win.
                val currentIndex = listElement.indexOfFirst { it.description == selectItem }
                if (currentIndex != -1) {
                    viewPagerBred.setCurrentItem(currentIndex, true)
                }

                // Returning true consumes the Done action, so the default handling does not run.
                true
            } else {
                // Any other editor action is left to the default handling.
                false
            }
        }

        // Runs both when the field gains focus and when it loses it. Each time, it rebuilds the
        // suggestions and the pager from listElement as it stands, whether that is the full
        // catalogue or the last filtered list.
        SearchText.setOnFocusChangeListener { v, hasFocus ->
            adapterSearch = AdapterItemSearch(this, listElement)
            adapterSearch?.setActivityBreedSelect(this)
            recyclerViewVideo.adapter = adapterSearch
            recyclerViewVideo.layoutManager = LinearLayoutManager(this).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            viewPagerBred.offscreenPageLimit = 3
            viewPagerBred.clipToPadding = false
            viewPagerBred.pageMargin = -(distance * density).toInt()
            adapter = MiniSliderAdapter(this@ActivityBreedSelect, handler,colorChangeAnimator, listElement)
            viewPagerBred.setPageTransformer(true, pageTransformer)
            viewPagerBred.adapter = adapter
            val currentIndex = listElement.indexOfFirst { it.description == selectItem }
            if (currentIndex != -1) {
                viewPagerBred.setCurrentItem(currentIndex, true)
            }
        }
        // Close icon. Clearing non-empty text runs afterTextChanged with an empty query, which
        // restores every breed to both the pager and the suggestions.
        imageCloseSearch.setOnClickListener{
            // When the results adapter reports listIsEmpty, the suggestions are closed afterwards
            // by swapping in an empty adapter. Otherwise only the text is cleared, leaving the
            // full list showing.
            if (adapterSearch?.listIsEmpty() == true){
                val text = SearchText.text.toString()
                if (text.isNotEmpty()) {
                    SearchText.setText("")
                }
                adapterSearch = AdapterItemSearch(this, emptyList())
                adapterSearch?.setActivityBreedSelect(this)
                recyclerViewVideo.adapter = adapterSearch
                recyclerViewVideo.layoutManager = LinearLayoutManager(this).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
            }else{
                val text = SearchText.text.toString()
                if (text.isNotEmpty()) {
                    SearchText.setText("")
                }
            }

        }

        // Starts with an empty suggestions list. It is installed after all listeners are attached,
        // so nothing is listed until the user types or focuses the field.
        adapterSearch = AdapterItemSearch(this, emptyList())
        adapterSearch?.setActivityBreedSelect(this)
        recyclerViewVideo.adapter = adapterSearch
        recyclerViewVideo.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

    }

    /**
     * Converts dp to pixels with the given context's display metrics, i.e. dipValue times density.
     * For example, 16 dp at density 2.0 gives 32 px.
     */
    fun dipToPixels(context: Context, dipValue: Float): Float {
        val metrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics)
    }

     /**
      * Public flag: onPageSelected sets it false when a new highlight is scheduled, and
      * animationRunnable sets it back to true.
      */
     var animTerminate = true
    /**
     * When run, prints a message to standard output and marks the animation as finished. If it is
     * posted to handler, a later onPageSelected removes it together with every other queued
     * callback.
     */
    internal val animationRunnable = Runnable {
        println("Animația a fost realizată!")
        animTerminate = true
    }

    /**
     * Exact, case-sensitive comparison with the stored description. Any difference in case or
     * spacing counts as not selected.
     */
    fun confirmSelectItem(item : String): Boolean {
        return item == selectItem
    }
    /**
     * Public way to set the selection from outside, given a breed name and type. It mirrors the
     * Done-key path: it fills the field, closes the keyboard and suggestions, restores the full
     * catalogue and moves the pager to the chosen breed.
     */
    fun updateItem(item : String, type : DogType) {
        selectItem = item
        selectType = type
        // setText triggers afterTextChanged, and clearFocus triggers the focus listener, both
        // working on a filtered list. The steps that follow undo those results, so their order
        // must be kept.
        SearchText.setText(selectItem)
        SearchText.clearFocus()

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(SearchText.windowToken, 0)

        adapterSearch = AdapterItemSearch(this, emptyList())
        adapterSearch?.setActivityBreedSelect(this)
        recyclerViewVideo.adapter = adapterSearch
        recyclerViewVideo.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Goes back to the full catalogue so the pager covers every breed, whatever the filter
        // callbacks above left in listElement.
        listElement = listBred
        // The overlap is recomputed here because onCreate's distance and density are local to
        // onCreate. The formula and values match onCreate's, e.g. a 6.17-inch diagonal gives 74
        // dp.
        val density = resources.displayMetrics.density

        // Get the metrics of the device
        val metrics = resources.displayMetrics

        val widthInches = metrics.widthPixels / metrics.xdpi

        val heightInches = metrics.heightPixels / metrics.ydpi

        val screenInches = Math.sqrt(Math.pow(widthInches.toDouble(), 2.0) + Math.pow(heightInches.toDouble(), 2.0))
        viewPagerBred.offscreenPageLimit = 3
        val marginDp = (screenInches * 12.0).toInt()
        viewPagerBred.clipToPadding = false
        viewPagerBred.pageMargin = -(marginDp * density).toInt()

        // Built from the full list just restored, with whatever animator the field holds at this
        // moment.
        adapter = MiniSliderAdapter(this, handler,colorChangeAnimator, listElement)

        // A new transformer instance is made on each call, with the same reverse drawing order as
        // in onCreate.
        val pageTransformer = CustomPageTransformer()
        viewPagerBred.setPageTransformer(true, pageTransformer)
        viewPagerBred.adapter = adapter
        // Moves to the chosen breed in the full list. A smooth move to a different index fires
        // onPageSelected, which re-sets the selection from that page and starts its highlight.
        val currentIndex = listElement.indexOfFirst { it.description == selectItem }
        if (currentIndex != -1) {
            viewPagerBred.setCurrentItem(currentIndex, true)
        }
    }

}
