<?php
namespace Album\Controller;

use Zend\View\Model\ViewModel;

class AlbumController
{
	public function indexAction()
	{
		$this->re;
		return new ViewModel(array('albums' => array()));
	}

	public function listItemsAction()
	{
		return array('items' => array(), 'page' => 1);
	}
}
